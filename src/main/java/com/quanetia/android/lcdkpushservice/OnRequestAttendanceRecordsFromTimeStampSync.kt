package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon a request of attendance records from a time stamp from the server
 *
 */

class OnRequestAttendanceRecordsFromTimeStampSync(private var attlogStamp: String) : () -> Unit {

    /**
     * The stamp must parse as a long. The second argument is always -1.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onRequestAttendanceRecordsFromTimeStampSync(attlogStamp.toLong(), -1)
    }
}
