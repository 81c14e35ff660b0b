/*
 * Uploads user records to the OPERLOG table: one record goes directly through PostIclockCdata and
 * returns its PushResponse, and a list goes in one request through PostTable and returns a
 * Boolean.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.entities.UserInfo
import com.quanetia.android.lcdkpush.protopush.PushResponse

class PostUserInfo(
    private val postIclockCdata: PostIclockCdata,
    private val postTable: PostTable,
    private val log: ILog
)
{
    private val table: String = "OPERLOG"

    suspend fun invoke(sn:String,userInfo: UserInfo): PushResponse {

        log.debug(this.javaClass, "PostUserInfo $sn ${userInfo.ts}")
        return try {
            // The record's ts is sent as it is, with no fallback to the current time, unlike the
            // template upload.
            val response: PushResponse = postIclockCdata( sn,userInfo.ts.toString(),table,userInfo.toString())
            log.debug(this.javaClass, "PostUserInfo response $response")
            response
        } catch (e: Exception) {
            PushResponse("ERROR: ${e.message}", null, true)
        }
    }

    suspend fun invoke(sn:String, userInfoList: List<UserInfo>): Boolean {
        log.debug(this.javaClass, "PostUserInfo. $sn size=${userInfoList.size}")
        // An empty list returns true with no request.
        if(userInfoList.isNotEmpty()){
            return postTable.invoke(table, sn, userInfoList)
        }
        return true
    }
}
