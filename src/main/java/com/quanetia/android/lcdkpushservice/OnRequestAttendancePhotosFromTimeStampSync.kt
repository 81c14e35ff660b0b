package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon request attendance photos from a time stamp from the server
 *
 */

class OnRequestAttendancePhotosFromTimeStampSync(private var serverStamp: String) : () -> Unit {

    /**
     * Parsed only when a callback exists. A non-numeric stamp throws NumberFormatException.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onRequestAttendancePhotosFromTimeStampSync(serverStamp.toLong())
    }
}
