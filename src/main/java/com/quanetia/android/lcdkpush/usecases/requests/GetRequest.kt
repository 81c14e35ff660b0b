/*
 * Asks the server for pending work for one device serial: a freshly created web service calls
 * getrequest with sn, and ProcessResponse turns the reply into a PushResponse.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.protopush.PushResponse
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse

class GetRequest(private val createWebService: CreateWebService,
                 private val processResponse: ProcessResponse,
                 private val log:ILog) {

    suspend operator fun invoke(sn:String): PushResponse {

        log.debug(javaClass,"GetRequest $sn")

        return try{
            val webService = createWebService.invoke()
            val response = webService.getrequest(sn)
            processResponse.invoke(response)
        }catch (e:Exception){
            // Any Exception from building, calling or processing lands here as a PushResponse
            // whose text starts with "ERROR: ", with null and true.
            PushResponse("ERROR: ${e.message}", null, true)
        }
    }
}
