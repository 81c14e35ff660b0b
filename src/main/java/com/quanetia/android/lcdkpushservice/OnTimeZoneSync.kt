/*
 * Deferred action that reports the ID of the captured TimeZone, for example "UTC", to the callback
 * when invoked.
 */
package com.quanetia.android.lcdkpushservice

import java.util.TimeZone

internal class OnTimeZoneSync(private val tz: TimeZone) : () -> Unit {
    override fun invoke() {
        PushServiceListener.callBack?.onTimeZoneSync(tz.id)
    }
}
