/*
 * Turns a biometric template into a UnifiedTmp. The type string picks which algorithm version to
 * read: "1" reads fingerAlgo, "9" reads faceAlgo and "8" reads palmAlgo. That version's major and
 * minor numbers are passed as strings to the matching builder. Any other type yields null. The
 * three builders differ only in the index they store and in the type code they pass, which equals
 * the selecting type.
 */
package com.quanetia.android.lcdkpush.usecases

import com.quanetia.android.lcdkpush.domain.push.entities.UnifiedTmp
import com.quanetia.android.lcdkpush.usecases.data.BioAlgorithms
import com.quanetia.android.lcdkpushaidl.usecases.version.ParseVersionNumber

class BuildUnifiedTmp(private val parseVersionNumber: ParseVersionNumber) {

    operator fun invoke(
        pin: String,
        type: String,
        no: Int,
        tmp: String,
        algo: BioAlgorithms
    ): UnifiedTmp? {
        // The type is compared as an exact string, so " 1" or "01" falls through to null.
        return when (type) {
            "1" -> {
                val version = parseVersionNumber.invoke(algo.fingerAlgo)
                buildFinger(pin, no, tmp, version.major.toString(), version.minor.toString())
            }
            "9" -> {
                val version = parseVersionNumber.invoke(algo.faceAlgo)
                buildFace(pin, tmp, version.major.toString(), version.minor.toString())
            }
            "8" -> {
                val version = parseVersionNumber.invoke(algo.palmAlgo)
                buildPalm(pin, no, tmp, version.major.toString(), version.minor.toString())
            }
            else -> null
        }
    }

    fun buildFinger(
        pin: String,
        no: Int,
        tmp: String,
        major: String,
        minor: String
    ): UnifiedTmp {
        return UnifiedTmp(
            pin,
            no.toString(),
            "0",
            if (tmp.isNotEmpty()) "1" else "0",
            "0",
            "1",
            major,
            minor,
            "0",
            tmp
        )
    }

    /**
     * Takes no index, unlike the finger and palm builders, and stores "0" in that position.
     */
    fun buildFace(
        pin: String,
        tmp: String,
        major: String,
        minor: String
    ): UnifiedTmp {
        return UnifiedTmp(
            pin,
            "0",
            "0",
            if (tmp.isNotEmpty()) "1" else "0",
            "0",
            "9",
            major,
            minor,
            "0",
            tmp
        )
    }

    fun buildPalm(
        pin: String,
        no: Int,
        tmp: String,
        major: String,
        minor: String
    ): UnifiedTmp {
        return UnifiedTmp(
            pin,
            no.toString(),
            "0",
            if (tmp.isNotEmpty()) "1" else "0",
            "0",
            "8",
            major,
            minor,
            "0",
            tmp
        )
    }

}
