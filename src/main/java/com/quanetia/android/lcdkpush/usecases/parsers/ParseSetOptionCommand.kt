package com.quanetia.android.lcdkpush.usecases.parsers

class ParseSetOptionCommand {
    /**
     * Parse the set option command body (OPTION SOMETHING=VALUE)
     *
     * @return Option and value pair
     */
    operator fun invoke(params: String): Pair<String, String>? {
        return try {
            // Without '=', array[1] throws and null is returned; "OPTION A=B=C" gives (A, B).
            val array = params.replace("OPTION ", "").split("=")
            Pair(array[0], array[1])
        } catch (e: Exception) {
            null
        }
    }
}
