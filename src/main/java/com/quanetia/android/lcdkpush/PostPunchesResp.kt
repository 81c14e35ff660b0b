/*
 * Converts an array of attendance records into push entities and posts them all in one
 * postAttRecord call under the receiver's serial number. A null array posts an empty list.
 */
package com.quanetia.android.lcdkpush

import com.quanetia.android.lcdkpushaidl.AttendanceRecord
import java.util.Date

internal suspend fun LcdkPushManager.postPunchesResp(attrecords: Array<AttendanceRecord>?, manager: LcdkPushManager): Boolean {
    return postAttRecord(serialNumber,
        attrecords?.map {
            val pushTime = manager.toPushDate(Date(it.time))
            println("Timestamp: ${it.time}, Formatted: $pushTime")
            // status and verify go as decimal text. The reserved fields pass through unchanged,
            // with no "0" default.
            com.quanetia.android.lcdkpush.domain.push.entities.AttendanceRecord(
                pin = it.pin,
                time =  manager.toPushDate(Date(it.time)),
                status = it.status.toString(),
                verify = it.verify.toString(),
                workcode = it.workcode,
                reserved1 = it.reserved1,
                reserved2 = it.reserved2,
                ts = it.time
            )
        }?: listOf()
    )
}
