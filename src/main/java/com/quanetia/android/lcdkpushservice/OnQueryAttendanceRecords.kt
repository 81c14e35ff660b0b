package com.quanetia.android.lcdkpushservice

import java.util.Date

/**
 *
 * Called upon a query attendance records command issued from the server
 *
 */

class OnQueryAttendanceRecords(private var cmdId: String, private var from: Date?, private var to: Date?) : () -> Unit {

    /**
     * Dates go as epoch milliseconds. A null bound becomes 0 or Long.MAX_VALUE and is left open.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onQueryAttendanceRecords(cmdId, from?.time ?: 0, to?.time ?: Long.MAX_VALUE)
    }
}
