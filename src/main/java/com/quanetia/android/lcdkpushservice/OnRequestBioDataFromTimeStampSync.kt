package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon a  biodata from a time stamp command issued from the server
 *
 */

class OnRequestBioDataFromTimeStampSync(private var bioStamp: String) : () -> Unit {

    /**
     * Parsed only if a callback exists. A non-numeric bioStamp throws NumberFormatException.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onRequestBioDataFromTimeStampSync(bioStamp.toLong())
    }
}
