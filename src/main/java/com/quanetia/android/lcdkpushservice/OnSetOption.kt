package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon a set option command issued from the server
 *
 */

class OnSetOption(private var cmdId: String, private var key: String, private var value: String) : () -> Unit {
    /**
     * Key and value pass through unchanged. The command is ignored without a callback.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onSetOption(cmdId, key, value)
    }
}
