/*
 * Sends face templates for a device serial number to the OPERLOG table, one at a time through
 * PostIclockCdata or as a list through PostTable. The stamp for a single template is its own ts,
 * or the current time when ts is null.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.entities.FaceTmp
import com.quanetia.android.lcdkpush.protopush.PushResponse
import java.util.Date

class PostFaceTmp(
    private val postIclockCdata: PostIclockCdata,
    private val postTable: PostTable,
    private val log: ILog
) {
    private val table = "OPERLOG"

    suspend operator fun invoke(
        sn: String,
        faceTmp: FaceTmp,
    ): PushResponse {
        return try {
            // Date().time gives milliseconds since the epoch. The fallback stays in a local value,
            // so the caller's faceTmp keeps its null ts.
            val stamp = faceTmp.ts ?: Date().time
            log.debug(javaClass, "PostFaceTmp $sn ${faceTmp.ts}")
            val response = postIclockCdata(sn, stamp.toString(), table, faceTmp.toString())
            log.debug(javaClass, "PostFaceTmp response $response")
            response
        } catch (ex: Exception) {
            PushResponse("ERROR: ${ex.message}", null, true)
        }
    }

    suspend operator fun invoke(
        sn: String,
        faceTmpList: List<FaceTmp>
    ): Boolean {
        log.debug(javaClass, "PostFaceTmp. $sn size=${faceTmpList.size}")
        // An empty list returns true without a request.
        if (faceTmpList.isNotEmpty())
            return postTable(table, sn, faceTmpList)
        return true
    }
}
