/*
 * Posts a device's options body to the web service and passes the reply through ProcessResponse,
 * creating the web service anew on each call.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.protopush.PushResponse
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse

class PostIclockCdataOptionsSyncs(
    private val createWebService: CreateWebService,
    private val processResponse: ProcessResponse,
    private val log: ILog
) {

    suspend operator fun invoke(sn: String, body: String): PushResponse {
        return try {
            val webService = createWebService()
            val response = webService.postIclockCdataOptionsSyncs(sn, "options", body)
            processResponse(response)
        } catch (e: Exception) {
            // Any failure while building the service, posting or processing comes back as an error
            // PushResponse, not an exception.
            PushResponse("ERROR: ${e.message}", null, true)
        }
    }
}
