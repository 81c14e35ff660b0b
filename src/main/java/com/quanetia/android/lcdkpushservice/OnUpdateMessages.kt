/*
 * Maps Sms entities to ShortMessage objects and passes them to the listener for batching with
 * MAX_SIZE_ITEM, with MessageSender delivering each batch to the callback.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.Sms
import com.quanetia.android.lcdkpush.protopush.SmsScope
import com.quanetia.android.lcdkpushaidl.ShortMessage

internal class OnUpdateMessages(private val list: List<Sms>, private val listener: PushServiceListener) : () -> Unit {
    override fun invoke() {
        listener.getMessagesByWindowSize(
            PushServiceListener.MAX_SIZE_ITEM,
            list.map {
                // Text fields are parsed with defaults: uid "42" gives 42 and "abc" gives 0, min
                // "" gives 60, and the last argument is 1 only when tag equals
                // SmsScope.PUBLIC.scope, otherwise 0.
                ShortMessage(
                    it.cmdId,
                    it.uid.toIntOrNull() ?: 0,
                    it.msg,
                    it.min.toIntOrNull() ?: 60,
                    it.startTime,
                    if (it.tag == SmsScope.PUBLIC.scope) 1 else 0
                )
            },
            MessageSender(listener)
        )
    }
}
