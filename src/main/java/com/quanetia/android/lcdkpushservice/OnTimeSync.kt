package com.quanetia.android.lcdkpushservice

import java.util.Date

/**
 *
 * Called upon a time sync command from the server.
 *
 * @return the callback's result, or 0 if no callback is set.
 *
 */

class OnTimeSync(private var date: Date) : () -> Int {
    /**
     * The callback receives the date as milliseconds since the epoch.
     */
    override fun invoke(): Int {
        return PushServiceListener.callBack?.onTimeSync(date.time) ?: 0
    }
}
