package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon a clear photo command issued from the server
 *
 */

class OnClearPhoto(private val cmdId: String): () -> Unit {

    /**
     * Forwards cmdId unchanged. The command is lost if no callback exists.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onClearPhoto(cmdId)
    }
}
