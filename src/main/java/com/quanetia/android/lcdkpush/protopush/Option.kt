/*
 * Maps the configuration-option names exchanged with the server to enum constants so they can be
 * looked up from incoming text.
 */
package com.quanetia.android.lcdkpush.protopush

enum class Option(val optionName:String) {
    CAMERA_MODE("CapturePic"),
    DUPLICATE_PUNCH_PERIOD("AlarmReRec");

    companion object {
        /**
         * The match is exact and case-sensitive, and an unknown name returns null.
         */
        fun toOption(optionName:String): Option? {
            for (option in entries.toTypedArray()) {
                if (option.optionName==optionName) {
                    return option
                }
            }
            return null
        }
    }
}
