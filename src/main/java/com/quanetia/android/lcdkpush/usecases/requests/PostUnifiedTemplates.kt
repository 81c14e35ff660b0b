/*
 * Uploads biometric template records to the BIODATA table: one template goes directly through
 * PostIclockCdata and returns its PushResponse, and a batch goes through PostTable and returns a
 * Boolean.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.entities.UnifiedTmp
import com.quanetia.android.lcdkpush.protopush.PushResponse
import java.util.Date

class PostUnifiedTemplates(
    private val postIclockCdata: PostIclockCdata,
    private val postTable: PostTable,
    private val log: ILog
)
{
    private val table: String = "BIODATA"

    suspend operator fun invoke(sn:String,uTemplate: UnifiedTmp): PushResponse {
        if(uTemplate.ts == null){
            // This changes the caller's object, so the same stamp is kept if that template is sent
            // again.
            uTemplate.ts = Date().time
        }
        log.debug(this.javaClass, "PostUnifiedTemplates $sn ${uTemplate.ts}")
        return try {
            val response: PushResponse = postIclockCdata( sn,uTemplate.ts.toString(),table,uTemplate.toString())
            log.debug(this.javaClass, "PostUnifiedTemplates response $response")
            response
        } catch (e: Exception) {
            PushResponse("ERROR: ${e.message}", null, true)
        }
    }

    suspend operator fun invoke(sn:String,tmpList: List< UnifiedTmp>): Boolean {
        log.debug(this.javaClass, "PostUnifiedTemplates. $sn size=${tmpList.size}")
        // An empty list counts as success without a request, because PostTable would return false
        // for lack of an element to take a timestamp from.
        if(tmpList.isNotEmpty()){
            return postTable.invoke(table, sn, tmpList)
        }
        return true
    }

}
