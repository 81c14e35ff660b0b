/*
 * Uploads attendance photos to the ATTPHOTO table. A single record goes through PostIclockCdata
 * with its ts and yields a PushResponse, while a list goes through PostTable and yields a Boolean.
 * Both paths write sn into each record's SN first.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.entities.AttendancePhotoRecord
import com.quanetia.android.lcdkpush.protopush.PushResponse

class PostAttPhoto(private val postIclockCdata: PostIclockCdata,
                   private val postTable: PostTable,
                   private val log: ILog) {

    private val table = "ATTPHOTO"

    suspend operator fun invoke(sn:String,attPhoto:AttendancePhotoRecord):PushResponse {

        log.debug(javaClass,"PostAttPhoto $sn ${attPhoto.ts}")
        // The caller's record is changed in place and keeps this serial afterwards, even if the
        // upload fails.
        attPhoto.SN = sn

        return try {
            val response = postIclockCdata.invoke(sn,attPhoto.ts.toString(),table,attPhoto.toString())
            log.debug(javaClass,"PostAttPhoto response $response")
            response
        }catch (e:Exception){
            PushResponse("ERROR: ${e.message}", null, true)
        }
    }

    suspend operator fun invoke(sn:String, attPhotoList:List<AttendancePhotoRecord>):Boolean {

        log.debug(javaClass, "PostAttPhoto. $sn size=${attPhotoList.size}")
        attPhotoList.forEach { it.SN = sn }

        // An empty list returns true without calling postTable.
        return if (attPhotoList.isNotEmpty()) {
            postTable.invoke(table, sn, attPhotoList)
        } else
            true
    }
}
