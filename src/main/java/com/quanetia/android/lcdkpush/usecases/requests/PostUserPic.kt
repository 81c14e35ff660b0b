/*
 * Sends user-picture records for a device serial number to the server under the OPERLOG table.
 * Single records go through PostIclockCdata, keyed by their timestamp, and lists go through
 * PostTable. An empty list is answered with true and sends no request.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.entities.UserPic
import com.quanetia.android.lcdkpush.protopush.PushResponse

class PostUserPic(
    private val postIclockCdata: PostIclockCdata,
    private val postTable: PostTable,
    private val log: ILog
) {
    private val table = "OPERLOG"

    suspend operator fun invoke(sn: String, userPic: UserPic): PushResponse {
        log.debug(javaClass, "PostUserPic $sn ${userPic.ts}")
        return try {
            val r = postIclockCdata.invoke(sn, userPic.ts.toString(), table, userPic.toString())
            log.debug(javaClass, "PostUserPic response $r")
            r
        } catch (ex: Exception) {
            // Failures are not rethrown; the caller gets a response whose text starts with ERROR:
            // followed by the exception message.
            PushResponse("ERROR: ${ex.message}", null, true)
        }
    }

    suspend operator fun invoke(sn: String, userPicList: List<UserPic>): Boolean {
        log.debug(javaClass, "PostUserPic. $sn size=${userPicList.size}")
        return if (userPicList.isNotEmpty()) {
            postTable.invoke(table, sn, userPicList)
        } else true
    }
}
