/*
 * Posts one body to a device's table through a web service that is built fresh on each call. It
 * then passes the raw reply to ProcessResponse, which turns it into a PushResponse.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.protopush.PushResponse
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse

class PostIclockCdata(
    private val createWebService: CreateWebService,
    private val processResponse: ProcessResponse,
    private val log: ILog
) {

    suspend operator fun invoke(
        sn: String,
        stamp: String,
        table: String,
        body: String
    ): PushResponse {
        log.debug(javaClass, "PostIclockCdata $sn $stamp, $table")

        return try {
            val rc = createWebService()
            val response = rc.postIclockCdataSyncs(sn, stamp, table, body)
            processResponse(response)
        } catch (ex: Exception) {
            // Failures in building the service, in the request or in processing the response all
            // end here as an error PushResponse that carries the exception message.
            PushResponse("ERROR: ${ex.message}", null, true)
        }
    }
}
