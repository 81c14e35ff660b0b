/*
 * Opens the exchange for a device serial: a freshly created web service calls init with sn and
 * five fixed query values, and ProcessResponse converts the reply into a PushResponse; any
 * Exception becomes an error PushResponse instead.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.protopush.PushResponse
import com.quanetia.android.lcdkpush.source.RetrofitApiClient
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse

class InitializeInformationExchange(private val log:ILog,
                                    private val createWebService: CreateWebService,
                                    private val processResponse: ProcessResponse) {


    suspend operator fun invoke(sn:String):PushResponse {

        log.debug(javaClass,"InitializeInformationExchange $sn")

        return try {
            val webService = createWebService.invoke()

            // Only pushVer comes from shared code, RetrofitApiClient.PUSH_PROTOCOL_VERSION, the
            // same constant GetRequestInfo puts in its info string; the other four are literals.
            val options = "all"
            val pushVerDev = "69";
            val pushVer = RetrofitApiClient.PUSH_PROTOCOL_VERSION
            val language = "att"
            val pushCommKey = "1"

            val response = webService.init(
                sn,
                options, pushVerDev, pushVer,
                language, pushCommKey
            )
            processResponse.invoke(response)

        }catch (e:Exception){
            PushResponse("ERROR: ${e.message}", null, true)
        }
    }
}
