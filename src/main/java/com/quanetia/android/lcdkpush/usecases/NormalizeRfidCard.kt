/*
 * Converts a card number into an uppercase hex string exactly rfidDigits long, logging and
 * returning an empty string when it cannot be parsed.
 */
package com.quanetia.android.lcdkpush.usecases

import com.quanetia.android.lcdk.log.ILog

class NormalizeRfidCard(private val log: ILog) {

    /**
     * For example, "255" with rfidDigits 4 becomes FF, padded to "00FF", while a value longer than
     * rfidDigits keeps only its leading digits.
     */
    operator fun invoke(card: String, rfidDigits: Int): String {
        return try {
            if (card.isEmpty())
                return card
            val pattern = Regex("""\[(.+)]""")
            // Only a whole string wrapped in brackets matches; anything else leaves hexEndian null
            // and is read as decimal.
            val result = pattern.matchEntire(card)
            val hexEndian = result?.let {
                reverseEndianness(result.groupValues[1])
            }
            val cleanedHex = if (hexEndian != null) {
                // A 10-digit value whose first and last bytes are equal loses its first byte:
                // "[0102030401]" reverses to "0104030201", and its matching "01" ends leave
                // "04030201".
                if (hexEndian.length == 10) {
                    val head = hexEndian.substring(0, 2)
                    val tail = hexEndian.substring(8, 10)
                    if (head == tail) {
                        hexEndian.substring(2, 10)
                    } else
                        hexEndian
                } else
                    hexEndian
            } else
                null
            // Bracketed cards are hex, plain cards are decimal
            (cleanedHex?.toLong(16) ?: card.toLong())
                .toString(16)
                .uppercase()
                .padStart(rfidDigits, '0')
                .substring(0 until rfidDigits)
        } catch (e: Exception) {
            log.error(this::class.java, "Invalid card number: $card, ${e.message}")
            ""
        }
    }

    /**
     * Swaps two-character groups from the end, so "0A0B0C" becomes "0C0B0A", and an odd tail stays
     * whole, so "ABC" becomes "CAB".
     */
    private fun reverseEndianness(s: String): String = if (s.length > 2) {
        reverseEndianness(s.drop(2)) + s.take(2)
    } else
        s

}
