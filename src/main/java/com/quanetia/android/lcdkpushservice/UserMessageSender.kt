/*
 * Logs how many personal messages the window holds, then sends them as an array through the static
 * callback.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.PersonalShortMessage

internal class UserMessageSender(private val listener: PushServiceListener): (List<PersonalShortMessage>) -> Unit {
    override fun invoke(window: List<PersonalShortMessage>) {
        listener.log.info(listener.javaClass, "Sending UserMessages size: ${window.size}")
        // A null callBack means the window is logged but not sent.
        PushServiceListener.callBack?.onUpdatePersonalMessages(window.toTypedArray())
    }
}
