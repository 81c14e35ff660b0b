package com.quanetia.android.lcdkpushservice

/**
 *
 * Called upon a not implemented command issued from the server
 *
 */

class OnNotImplemented(private val cmdId: String, private val name: String, private val rawCmd: String) : () -> Unit {

    /**
     * Forwards id, name and raw text. Dropped while no callback is registered.
     */
    override fun invoke() {
        PushServiceListener.callBack?.onUnknownCommand(cmdId, name, rawCmd)
    }
}
