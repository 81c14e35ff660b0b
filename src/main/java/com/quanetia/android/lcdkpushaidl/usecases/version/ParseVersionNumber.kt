package com.quanetia.android.lcdkpushaidl.usecases.version

import com.quanetia.android.lcdk.log.ILog

class ParseVersionNumber(private val log: ILog) {

    data class VersionNumber(val major: Int, val minor: Int)

    /**
     * Reads the first two dot-separated numbers: "10.0.0.1" gives major 10, minor 0. A part that
     * is missing or not a number reads as 0.
     */
    operator fun invoke(version: String): VersionNumber {
        val parts = version.split(".")
        val major = parts[0].trim().toIntOrNull()
        val minor = parts.getOrNull(1)?.trim()?.toIntOrNull()
        if (major == null || minor == null) {
            log.warn(javaClass, "Invalid version number: $version")
        }
        return VersionNumber(major ?: 0, minor ?: 0)
    }
}
