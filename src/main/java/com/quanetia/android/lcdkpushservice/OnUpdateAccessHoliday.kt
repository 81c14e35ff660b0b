/*
 * Converts domain AccessHoliday entities into the AIDL holiday type and sends them as one array to
 * the callback; an empty list still produces a call with an empty array.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.AccessHoliday
import com.quanetia.android.lcdkpushaidl.AccessHoliday as LcdkAccessHoliday

internal class OnUpdateAccessHoliday(private val list: List<AccessHoliday>) : () -> Unit {
    override fun invoke() {
        PushServiceListener.callBack?.onUpdateAccessHolidays(list.map {
            // The AIDL startDate is filled from the entity's startdDate property; the other fields
            // keep their names.
            LcdkAccessHoliday(
                cmdId = it.cmdId,
                uid = it.uid,
                holidayName = it.holidayName,
                startDate = it.startdDate,
                endDate = it.endDate,
                timeZone = it.timeZone
            )
        }.toTypedArray())
    }
}
