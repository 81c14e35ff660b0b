/*
 * Maps stored shortcut keys field by field, seven weekday flags included, to the interface
 * ShortcutKey type. It then delivers them as one array.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.ShortcutKey as ZKShortcutKey
import com.quanetia.android.lcdkpushaidl.ShortcutKey

internal class ShortcutKeySender(private val list: List<ZKShortcutKey>): () -> Unit {
    override fun invoke() {
        // With a null callBack, the safe call skips the argument, so no mapping happens at all.
        PushServiceListener.callBack?.onUpdateShortcutKeys(list.map { ShortcutKey(
            it.cmdId, it.keyID, it.keyFun, it.statusCode, it.showName, it.autoState, it.autoTime, it.sun, it.mon, it.tue, it.wed, it.thu, it.fri, it.sat) }.toTypedArray())
    }
}
