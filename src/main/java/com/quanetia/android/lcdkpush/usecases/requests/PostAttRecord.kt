/*
 * Uploads attendance records to the ATTLOG table. A single record is sent with its ts through
 * PostIclockCdata and returns a PushResponse, with any Exception turned into an error one, while a
 * list is passed to PostTable and returns its Boolean. Records are sent as given, with no SN
 * assigned here.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.entities.AttendanceRecord
import com.quanetia.android.lcdkpush.protopush.PushResponse

class PostAttRecord(private val postIclockCdata: PostIclockCdata,
                    private val postTable: PostTable,
                    private val log: ILog) {

    private val table = "ATTLOG"

    suspend operator fun invoke(sn:String, attRecord:AttendanceRecord):PushResponse {

        log.debug(javaClass,"PostAttRecord $sn $attRecord")

        return try {
            val response = postIclockCdata.invoke(sn,attRecord.ts.toString(),table,attRecord.toString())
            log.debug(javaClass,"PostAttRecord response $response")
            response
        }catch (e:Exception){
            PushResponse("ERROR: ${e.message}", null, true)
        }
    }

    suspend operator fun invoke(sn:String, attRecordList:List<AttendanceRecord>):Boolean{

        log.debug(javaClass, "PostAttRecord. $sn size=${attRecordList.size}")

        // An empty list counts as success and skips the call.
        return if(attRecordList.isNotEmpty()) {
            postTable.invoke(table,sn, attRecordList)
        }else
            true
    }
}
