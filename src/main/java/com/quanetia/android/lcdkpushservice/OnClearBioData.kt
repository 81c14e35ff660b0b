package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon a clear bioData command issued from the server
 *
 */

class OnClearBioData(private val cmdId: String) : () -> Unit {

    /**
     * Forwards cmdId unchanged. The command is dropped if no callback is registered.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onClearBioData(cmdId)
    }
}
