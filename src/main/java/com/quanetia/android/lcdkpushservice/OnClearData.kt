package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon a clear data command issued from the server
 *
 */

class OnClearData(private var cmdId: String) : () -> Unit {

    /**
     * Forwards cmdId as given. Without a registered callback the command is ignored.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onClearData(cmdId)
    }
}
