package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon a  users from a time stamp command issued from the server
 *
 */

class OnRequestUsersFromTimeStampSync(private var stampOperlog: String) : () -> Unit {

    /**
     * stampOperlog must be a decimal long, or toLong throws NumberFormatException.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onRequestUsersFromTimeStampSync(stampOperlog.toLong())
    }
}
