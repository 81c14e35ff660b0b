package com.quanetia.android.lcdkpush

import com.quanetia.android.lcdkpush.domain.push.entities.AttendancePhotoRecord
import com.quanetia.android.lcdkpushaidl.AttendancePhoto

internal suspend fun LcdkPushManager.postPunchPhotosResp(attphotos: Array<AttendancePhoto>?, manager: LcdkPushManager): Boolean {
   // A null array is still posted, as an empty list.
   return postAttPhoto(serialNumber,
        attphotos?.map {
            // The photo bytes pass as they are; the time goes as epoch milliseconds text.
            AttendancePhotoRecord(
                pin = it.pin,
                timestamp = it.time.toString(),
                binaryData = it.photo
            )
        }?: listOf()
    )
}
