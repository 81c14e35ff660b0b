/*
 * Sends a device command body for a serial number to the web service and returns ProcessResponse's
 * result, logging the serial before the request.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.protopush.PushResponse
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse

class PostIclockDevicecmd(
    private val createWebService: CreateWebService,
    private val processResponse: ProcessResponse,
    private val log: ILog
) {

    suspend fun invoke(sn: String,body: String): PushResponse {
        log.debug(this.javaClass, "PostIclockDevicecmd "+sn)
        return try {
            val webService = createWebService()
            val response = webService.postIclockDevicecmd( sn, body)
            processResponse(response)
        } catch (e: Exception) {
            // Exceptions from creating the service, posting or processing become an error
            // PushResponse that carries the exception message.
            PushResponse("ERROR: ${e.message}", null, true)
        }
    }
}
