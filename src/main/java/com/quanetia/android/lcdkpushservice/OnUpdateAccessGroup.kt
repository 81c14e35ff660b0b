/*
 * Converts domain AccessGroup entities into the AIDL AccessGroup type field by field and delivers
 * them in one array to the callback when invoked. Unlike the user, photo and message paths,
 * nothing is split into windows.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.AccessGroup
import com.quanetia.android.lcdkpushaidl.AccessGroup as LcdkAccessGroup

internal class OnUpdateAccessGroup(private val list: List<AccessGroup>) : () -> Unit {
    override fun invoke() {
        // The mapping runs only when callBack is non-null, because the ?. call skips evaluating
        // its argument otherwise.
        PushServiceListener.callBack?.onUpdateAccessGroups(list.map {
            LcdkAccessGroup(
                cmdId = it.cmdId,
                id = it.id,
                verify = it.verify,
                validHoliday = it.validHoliday,
                tz = it.tz
            )
        }.toTypedArray())
    }
}
