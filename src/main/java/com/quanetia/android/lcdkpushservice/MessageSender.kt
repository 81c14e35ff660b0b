/*
 * Forwards one window of ShortMessage items to the callback, logging the summed length of their
 * message texts rather than the item count.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.ShortMessage

internal class MessageSender(private val listener: PushServiceListener) : (MutableList<ShortMessage>) -> Unit {
    override fun invoke(window: MutableList<ShortMessage>) {
        // An empty window logs 0 and, when a callback is registered, still calls onUpdateMessages
        // with an empty array.
        listener.log.info(listener::class.java, "Sending Messages size: ${window.sumOf { message -> message.message.length }}")
        PushServiceListener.callBack?.onUpdateMessages(window.toTypedArray())
    }
}
