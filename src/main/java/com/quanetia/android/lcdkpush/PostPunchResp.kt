package com.quanetia.android.lcdkpush

import com.quanetia.android.lcdkpush.protopush.PushResponse
import java.util.Date

internal suspend fun LcdkPushManager.postPunchResp(reserved1: String?, reserved2: String?, manager: LcdkPushManager, pin: String, time: Long, status: Int, verify: String, workcode: String): PushResponse {
    // One millis value goes out twice: formatted by toPushDate as time, and raw as ts. Null
    // reserved fields become "0".
    return postAttRecord(serialNumber,
        com.quanetia.android.lcdkpush.domain.push.entities.AttendanceRecord(
            pin = pin,
            time = manager.toPushDate(Date(time)) ,
            status = status.toString(),
            verify = verify,
            workcode = workcode,
            reserved1 = reserved1 ?: "0",
            reserved2 = reserved2 ?: "0",
            ts = time
        )
    )
}
