/*
 * Sends comparison photos and unified templates for a device serial number. A single photo goes
 * through PostIclockCdata, with its toString() as the body and a stamp from the caller. A list
 * goes to PostTable in one call. Photos use the OPERLOG table, and unified templates use BIODATA.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.entities.ComparisonPhoto
import com.quanetia.android.lcdkpush.domain.push.entities.UnifiedTmp
import com.quanetia.android.lcdkpush.protopush.PushResponse

class PostBioPhoto(
    private val postIclockCdata: PostIclockCdata,
    private val postTable: PostTable,
    private val log: ILog
) {

    private val table = "OPERLOG"

    suspend operator fun invoke(
        sn: String,
        stamp: String,
        photo: ComparisonPhoto
    ): PushResponse {
        log.debug(javaClass, "PostBioPhoto $sn $stamp")
        return try {
            // The photo's toString() is the whole request body, so its format decides what the
            // server receives.
            val response = postIclockCdata(sn, stamp, table, photo.toString())
            log.debug(javaClass, "PostBioPhoto response $response")
            response

        } catch (ex: Exception) {
            PushResponse("ERROR: ${ex.message}", null, true)
        }
    }


    suspend operator fun invoke(
        sn: String,
        photoList: List<ComparisonPhoto>
    ): Boolean {
        log.debug(javaClass, "PostBioPhoto. $sn size=${photoList.size}")
        // An empty list makes no request and reports success by returning true.
        if (photoList.isNotEmpty())
            return postTable(table, sn, photoList)

        return true
    }

    suspend fun invokeUnifiedTmp(
        sn: String,
        tmpList: List<UnifiedTmp>
    ): Boolean {
        log.debug(javaClass, "PostUnifiedTemplates. $sn size=${tmpList.size}")
        if (tmpList.isNotEmpty())
            return postTable("BIODATA", sn, tmpList)
        return true
    }
}
