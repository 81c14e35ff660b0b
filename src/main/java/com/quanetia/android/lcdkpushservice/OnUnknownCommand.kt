/*
 * Deferred action that hands the stored cmdId, name and raw command text unchanged to the
 * callback's onUnknownCommand when invoked.
 */
package com.quanetia.android.lcdkpushservice

internal class OnUnknownCommand(private val cmdId: String, private val name: String, private val rawCmd: String) : () -> Unit {
    override fun invoke() {
        PushServiceListener.callBack?.onUnknownCommand(cmdId, name, rawCmd)
    }
}
