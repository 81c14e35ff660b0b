package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon a clear logs command issued from the server
 *
 */

class OnClearLog(private val cmdId: String) : () -> Unit {

    /**
     * Passes cmdId straight through. Nothing runs when the callback is null.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onClearLog(cmdId)
    }
}
