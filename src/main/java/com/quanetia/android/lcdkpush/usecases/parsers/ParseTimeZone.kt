package com.quanetia.android.lcdkpush.usecases.parsers

import com.quanetia.android.lcdk.log.ILog
import java.util.TimeZone
import kotlin.math.abs

class ParseTimeZone (private val log: ILog) {
    /**
     * Finds a TimeZone without daylight saving for the given offset (hours, or minutes if above 12)
     */
    operator fun invoke(offset: Int): TimeZone? {
        try {
            log.debug(javaClass, "Parsing TimeZone offset $offset")

            // Making timezone raw offset milliseconds
            val offsetMilliseconds: Double = (if (abs(offset) > 12) (offset.toDouble() / 60) else offset.toDouble()).times(3600000)
            val allTimezones = TimeZone.getAvailableIDs(offsetMilliseconds.toInt())

            // We don't want daylights
            val timezones = allTimezones.filter {
                !TimeZone.getTimeZone(it).useDaylightTime()
            }

            return if (timezones.isNotEmpty()) {
                getTimeZone(timezones)
            } else {
                log.error(javaClass, "TimeZone with raw offset $offsetMilliseconds does not exist")
                null
            }
        } catch (e: Exception) {
            log.error(javaClass, "Bad TimeZone offset $offset")
        }
        return null
    }

    private fun getTimeZone(timezones: List<String>): TimeZone? {
        // Prefer an Etc/GMT zone, otherwise the first one
        val etcGmt = timezones.filter { it.contains("Etc/GMT") }.firstOrNull()
        // Only called with a non-empty list, so firstOrNull always finds a zone.
        return etcGmt?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getTimeZone(timezones.firstOrNull())
    }
}
