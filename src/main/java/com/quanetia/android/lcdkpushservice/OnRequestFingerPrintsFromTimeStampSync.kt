package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon a  fingerprints from a time stamp command issued from the server
 *
 */

class OnRequestFingerPrintsFromTimeStampSync(private var stampOperlog: String) : () -> Unit {

    /**
     * stampOperlog must be a decimal long, or toLong throws NumberFormatException.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onRequestFingerPrintsFromTimeStampSync(stampOperlog.toLong())
    }
}
