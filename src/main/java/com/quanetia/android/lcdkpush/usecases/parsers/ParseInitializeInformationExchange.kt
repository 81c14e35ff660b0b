/*
 * Turns the text body of the GET OPTIONS reply into a ResponseInit. Each setting is found as a
 * "Name=" tag, and its value is read up to the end of that line. Missing values come back as the
 * "?" marker, which some fields then replace with a fallback tag or a numeric default. The two
 * multi-bio flag lists are handed to ParseMultiBio to become flag objects.
 */
package com.quanetia.android.lcdkpush.usecases.parsers

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.ResponseInit

class ParseInitializeInformationExchange (
        private val log: ILog,
        private val parseMultiBio: ParseMultiBio)
{
    /**
     *  Generate ResponseInit from the GET OPTIONS response body
     */
    operator fun invoke(body: String?) : ResponseInit {
        log.debug(javaClass, "Parsing GET_OPTIONS...")

        // The "GET OPTION FROM: " header is read like any other tag. For example, a body of "GET
        // OPTION FROM: 123\nDelay=10" yields "123".
        val getOptionFrom = getValue(body, "GET OPTION FROM: ")

        var attlogStamp = getValue(body, Options.ATTLOGStamp.toString() + "=")
        // Falls back to the shorter key only when the full tag is absent; stays "?" if neither is
        // present. The key is searched at a line start, so it never matches another tag's end.
        if (attlogStamp == "?") attlogStamp = getValue(body, "\nStamp=")

        var operlogStamp = getValue(body, Options.OPERLOGStamp.toString() + "=")
        // Same fallback pattern as the attendance stamp: the short tag is tried only when the full
        // OPERLOGStamp tag is missing. The search is case-sensitive, so "OPERLOGStamp=" does not
        // contain "OpStamp=".
        if (operlogStamp == "?") operlogStamp = getValue(body, "OpStamp=")

        var attPhotoStamp = getValue(body, Options.ATTPHOTOStamp.toString() + "=")
        // The lower-case "Photo" in the fallback tag means it is not a substring of
        // "ATTPHOTOStamp=".
        if (attPhotoStamp == "?") attPhotoStamp = getValue(body, "PhotoStamp=")

        // Numeric fields parse the found text with toIntOrNull. A missing tag gives "?", which
        // fails to parse, so errorDelay and delay become 30, timeZone becomes 0 and realtime
        // becomes 1. The Delay tag is searched with a leading newline because "ErrorDelay="
        // contains "Delay=". Without it, an ErrorDelay line that comes earlier in the body would
        // be matched first.
        return ResponseInit (
                getOptionFrom               = getOptionFrom,
                attlogStamp                 = attlogStamp,
                operlogStamp                = operlogStamp,
                attphotoStamp               = attPhotoStamp,
                biodataStamp                = getValue(body, Options.BIODATAStamp.toString() + "="),
                idCardStamp                 = getValue(body, Options.IDCARDStamp.toString() + "="),
                errorDelay                  = (getValue(body, Options.ErrorDelay.toString() + "=")).toIntOrNull() ?: 30,
                delay                       = (getValue(body, "\n" + Options.Delay.toString() + "=")).toIntOrNull() ?: 30,
                transTimes                  = getValue(body, Options.TransTimes.toString() + "="),
                transInterval               = getValue(body, Options.TransInterval.toString() + "="),
                transFlag                   = getValue(body, Options.TransFlag.toString() + "="),
                timeZone                    = (getValue(body, Options.TimeZone.toString() + "=")).toIntOrNull() ?: 0,
                realtime                    = (getValue(body, Options.Realtime.toString() + "=")).toIntOrNull() ?: 1,
                encrypt                     = getValue(body, Options.Encrypt.toString() + "="),
                serverVer                   = getValue(body, Options.ServerVer.toString() + "="),
                pushProtVer                 = getValue(body, Options.PushProtVer.toString() + "="),
                pushOptionsFlag             = getValue(body, Options.PushOptionsFlag.toString() + "="),
                pushOptions                 = getValue(body, Options.PushOptions.toString() + "="),
                mbioData                    = parseMultiBio(getValue(body, Options.MultiBioDataSupport.toString() + "=")),
                mbioPhoto                   = parseMultiBio(getValue(body, Options.MultiBioPhotoSupport.toString() + "="))
        )
    }

    companion object {
        /**
         * Each tag is built from the constant's enum name plus "=". A constant's spelling must
         * therefore match the server's key exactly, case included.
         */
        private enum class Options {
            ATTLOGStamp,
            OPERLOGStamp,
            ATTPHOTOStamp,
            BIODATAStamp,
            IDCARDStamp,
            ErrorDelay,
            Delay,
            TransTimes,
            TransInterval,
            TransFlag,
            TimeZone,
            Realtime,
            Encrypt,
            ServerVer,
            PushProtVer,
            PushOptionsFlag,
            PushOptions,
            MultiBioDataSupport,
            MultiBioPhotoSupport
        }
    }

    /**
     *  Parse OPTIONS body: returns the text after tag up to the end of its line, or "?"
     */
    private fun getValue(settingsBody: String?, tag: String): String {
        return try {
            // indexOf finds the first occurrence of the tag, so if a tag appears twice the earlier
            // one wins.
            settingsBody?.let { s ->
                val start = s.indexOf(tag)
                if (start >= 0) {
                    val aux = s.substring(start + tag.length)
                    // end is measured inside aux, the text after the tag. It is shifted back by
                    // start plus the tag length before the cut is made on s. If there is no
                    // newline, the value runs to the end of the body.
                    val end = aux.indexOf("\n")
                    if (end == -1) {
                        s.substring(start + tag.length)
                    } else {
                        s.substring(start + tag.length, end + start + tag.length)
                    }
                } else {
                    null
                }
            } ?: run {
                // Reached both when the body is null and when the tag is not found, because both
                // paths produce null before the elvis operator.
                log.error(javaClass, "Bad value tag $tag")
                "?"
            }
        }
        catch (e: Exception) {
            // Any exception while cutting the text is logged and also turned into "?", so the
            // caller never sees a throw from this method.
            log.error(this.javaClass, "Bad value tag $tag -> ${e.message}")
            "?"
        }
    }
}
