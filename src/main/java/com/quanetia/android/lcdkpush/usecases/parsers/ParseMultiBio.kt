/*
 * Turns a colon-separated string of flags into a MultiBio object. Each element's position is
 * compared with the numeric value of each EMultiBio kind. The matching field is set to true only
 * when the element is exactly "1". If parsing throws, the error is logged and the object built so
 * far is returned.
 */
package com.quanetia.android.lcdkpush.usecases.parsers

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.EMultiBio
import com.quanetia.android.lcdkpush.domain.push.MultiBio

class ParseMultiBio (private val log: ILog) {
    private val CLASS = javaClass

    /**
     * Parses a ':'-separated list of flags; each position maps to an EMultiBio value
     */
    operator fun invoke(values: String) : MultiBio {
        val result = MultiBio()

        try {
            // The index picks the field. For "0:1:1", the field whose EMultiBio value is 1 becomes
            // true. Indexes that match no kind are ignored. Fields past the end of a short list
            // keep whatever MultiBio() starts with. A "?" input sets only the index-0 field, to
            // false.
            values.split(":").forEachIndexed { index, s ->
                when (index) {
                    EMultiBio.Common.value            -> result.universal = (s == "1")
                    EMultiBio.Fingerprint.value       -> result.fingerprint = (s == "1")
                    EMultiBio.Face.value              -> result.face = (s == "1")
                    EMultiBio.Voiceprint.value        -> result.voiceprint = (s == "1")
                    EMultiBio.Iris.value              -> result.iris = (s == "1")
                    EMultiBio.Retina.value            -> result.retina = (s == "1")
                    EMultiBio.Palmprint.value         -> result.palmprint = (s == "1")
                    EMultiBio.FingerVein.value        -> result.fingerVein = (s == "1")
                    EMultiBio.PalmVein.value          -> result.palmVein = (s == "1")
                    EMultiBio.VisibleLightFace.value  -> result.visibleLightFace = (s == "1")
          }
            }
        } catch (e: Exception) {
            // Errors are only logged, so callers always receive a MultiBio, which may be partly
            // filled.
            log.error(CLASS, "Parsing error: ${e.message}")
        }
        return result
    }

}
