/*
 * Converts between Date and "yyyy-MM-dd HH:mm:ss" text in the device's default time zone, using
 * one SimpleDateFormat per instance for both directions.
 */
package com.quanetia.android.lcdkpush.usecases.utils

import com.quanetia.android.lcdk.log.ILog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ToPushDate(
    private val log: ILog
) {
    private val TIME_FORMAT = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        Locale.US
    )

    operator fun invoke(date: Date): String {
        // The time zone is set again on every call, so a change to the device default is picked
        // up.
        TIME_FORMAT.timeZone = TimeZone.getDefault()
        return TIME_FORMAT.format(date.time)
    }

    operator fun invoke(strDate: String): Date {
        return try {
            TIME_FORMAT.timeZone = TimeZone.getDefault()
            // An unparsable string is logged and replaced by the current time instead of throwing.
            TIME_FORMAT.parse(strDate)!!
        } catch (e: Exception) {
            log.error(javaClass,"Error parsing date: $strDate, ${e.message}")
            Date()
        }
    }
}
