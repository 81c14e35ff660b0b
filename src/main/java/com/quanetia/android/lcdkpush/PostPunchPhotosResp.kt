package com.quanetia.android.lcdkpush

import android.util.Base64
import com.quanetia.android.lcdkpush.domain.push.entities.AttendancePhotoRecord
import com.quanetia.android.lcdkpushaidl.AttendancePhoto
import java.util.Date

internal suspend fun LcdkPushManager.postPunchPhotosResp(attphotos: Array<AttendancePhoto>?, manager: LcdkPushManager): Boolean {
   // A null array is still posted, as an empty list.
   return postAttPhoto(serialNumber,
        attphotos?.map {
            // database64 is decoded to raw bytes here. Malformed Base64 throws
            // IllegalArgumentException.
            AttendancePhotoRecord(
                pin = it.pin,
                time = manager.toPushDate(Date(it.timeStamp)),
                imageBytes = Base64.decode(it.database64, Base64.NO_WRAP)
            )
        }?: listOf()
    )
}
