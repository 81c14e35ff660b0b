/*
 * Sends user records for a device serial number to the OPERLOG table. One user goes through
 * PostIclockCdata with a stamp from the caller. A whole list goes to PostTable in one call.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.entities.UserInfo
import com.quanetia.android.lcdkpush.protopush.PushResponse

class PostEmployee(
    private val postIclockCdata: PostIclockCdata,
    private val postTable: PostTable,
    private val log: ILog
) {
    private val table = "OPERLOG"

    suspend operator fun invoke(
        sn: String,
        stamp: String,
        user: UserInfo
    ): PushResponse {
        log.debug(javaClass, "PostEmployee $sn $stamp")
        return try {
            val response = postIclockCdata(sn, stamp, table, user.toString())
            log.debug(javaClass, "PostEmployee response $response")
            response

        } catch (ex: Exception) {
            // Any exception becomes a PushResponse whose message starts with "ERROR: " and whose
            // third argument is true, so callers get a result instead of a throw.
            PushResponse("ERROR: ${ex.message}", null, true)
        }
    }


    suspend operator fun invoke(
        sn: String,
        usersList: List<UserInfo>
    ): Boolean {
        log.debug(javaClass, "PostEmployees. $sn size=${usersList.size}")
        // An empty list returns true without a request.
        if (usersList.isNotEmpty())
            return postTable(table, sn, usersList)
        return true
    }

}
