/*
 * Sends fingerprint templates for a device serial number to the OPERLOG table, one at a time
 * through PostIclockCdata or as a list through PostTable.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.entities.FingerTmp
import com.quanetia.android.lcdkpush.protopush.PushResponse
import java.util.Date

class PostFingerTmp(
    private val postIclockCdata: PostIclockCdata,
    private val postTable: PostTable,
    private val log: ILog
) {
    private val table = "OPERLOG"

    suspend operator fun invoke(
        sn: String,
        fingerTmp: FingerTmp
    ): PushResponse {
        // A missing ts is filled with the current time in milliseconds and written back into the
        // caller's fingerTmp. The sent stamp and the object's ts then match, and later uses of the
        // same object see that value.
        if (fingerTmp.ts == null)
            fingerTmp.ts = Date().time

        log.debug(javaClass, "PostFingerTmp $sn ${fingerTmp.ts}")

        return try {
            val response = postIclockCdata(sn, fingerTmp.ts.toString(), table, fingerTmp.toString())
            log.debug(javaClass, "PostFingerTmp response $response")
            response
        } catch (ex: Exception) {
            PushResponse("ERROR: ${ex.message}", null, true)
        }
    }

    suspend operator fun invoke(
        sn: String,
        fingerTmpList: List<FingerTmp>
    ): Boolean {
        log.debug(javaClass, "PostFingerTmp. $sn size=${fingerTmpList.size}")
        // An empty list returns true without a request.
        if (fingerTmpList.isNotEmpty())
            return postTable(table, sn, fingerTmpList)
        return true
    }
}
