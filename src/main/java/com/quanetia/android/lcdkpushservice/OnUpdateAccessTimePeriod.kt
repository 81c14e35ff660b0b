/*
 * Converts each domain AccessTimePeriod into the AIDL type, copying cmdId, uid and a start and end
 * value for each of the seven weekdays, and delivers the whole list in a single array to the
 * callback. The list is held by reference and only read when invoke runs.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.AccessTimePeriod
import com.quanetia.android.lcdkpushaidl.AccessTimePeriod as LcdkAccessTimePeriod

internal class OnUpdateAccessTimePeriod(private val list: List<AccessTimePeriod>) : () -> Unit {
    override fun invoke() {
        // Without a registered callback nothing is mapped or sent.
        PushServiceListener.callBack?.onUpdateAccessTimePeriods(list.map {
            // Property names are not uniform across days (thurStart beside thursEnd, tuesStart),
            // so edits must match each name against both types by hand.
            LcdkAccessTimePeriod(
                cmdId = it.cmdId,
                uid = it.uid,
                sunStart = it.sunStart,
                sunEnd = it.sunEnd,
                monStart = it.monStart,
                monEnd = it.monEnd,
                tuesStart = it.tuesStart,
                tuesEnd = it.tuesEnd,
                wedStart = it.wedStart,
                wedEnd = it.wedEnd,
                thurStart = it.thurStart,
                thursEnd = it.thursEnd,
                friStart = it.friStart,
                friEnd = it.friEnd,
                satStart = it.satStart,
                satEnd = it.satEnd
            )
        }.toTypedArray())
    }
}
