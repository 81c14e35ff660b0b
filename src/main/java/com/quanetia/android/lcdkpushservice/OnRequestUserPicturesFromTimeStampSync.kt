package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon a request of pictures from a time stamp command from the server
 *
 */

class OnRequestUserPicturesFromTimeStampSync(private var stampOperlog: String) : () -> Unit {

    /**
     * Parsed only when a callback exists. A non-numeric stamp throws NumberFormatException.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onRequestUserPicturesFromTimeStampSync(stampOperlog.toLong())
    }
}
