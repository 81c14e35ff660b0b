/*
 * Reads the Date header of a Retrofit response and parses it into a Date, returning null when the
 * header is absent.
 */
package com.quanetia.android.lcdkpush.usecases

import com.quanetia.android.lcdk.log.ILog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Response

class GetHttpResponseDate(private val log: ILog) {

    operator fun invoke(response: Response<String>): Date? {
        return response.headers().let { headers ->
            getServerTime(
                headers["Date"]
            )
        }
    }

    private fun getServerTime(strDate: String?): Date? {
        return if (strDate != null) {
            // Locale.US keeps English day and month names parsable on any device, and a malformed
            // header throws ParseException to the caller.
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).parse(strDate)
        } else
            null
    }
}
