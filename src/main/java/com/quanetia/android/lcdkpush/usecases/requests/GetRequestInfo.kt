/*
 * Reports device status to the server. The fields of RequestInfoParameters are packed into one
 * info string, sent with the serial through getrequestInfo on a freshly created web service, and
 * ProcessResponse converts the reply. The five private helpers supply the trailing characters of
 * that string. Any Exception along the way, including while building the string, is returned as an
 * error PushResponse rather than thrown.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.RequestInfoParameters
import com.quanetia.android.lcdkpush.protopush.PushResponse
import com.quanetia.android.lcdkpush.source.RetrofitApiClient
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse

class GetRequestInfo(private val createWebService: CreateWebService,
                     private val processResponse: ProcessResponse,
                     private val log: ILog) {

    suspend operator fun invoke(sn:String,params: RequestInfoParameters):PushResponse {

        log.debug(javaClass,"GetRequestInfo $sn")

        return try{
            val webService = createWebService.invoke()

            // The first field joins firmware version and PUSH_PROTOCOL_VERSION with an underscore,
            // and eight more values follow, each after a comma. Then come a comma and the five
            // helper results with no separator between them, so with enrollmentFacesCount 3 the
            // string ends ",3,11111".
            val info =
                "${params.firmwareVersionNumber}_${RetrofitApiClient.PUSH_PROTOCOL_VERSION}," +
                    "${params.enrolledUsersCount},${params.enrrolledFingerPrintsCount},${params.attendanceRecordsCount}," +
                    "${params.ip},${params.versionFingerprintAlgorithm},${params.versionFaceAlgorithm}," +
                    "${params.requiredFacesEnrollmentCount},${params.enrollmentFacesCount}," +
                    "${fingerPrintFunction()}" + "${faceFunction()}" + "${userPhotoFunction()}" +
                    "${comparationPhotoFunction()}" + "${vlFaceTemplateFunction()}"

            val response = webService.getrequestInfo(sn,info)
            processResponse.invoke(response)
        }catch (e:Exception){
            PushResponse("ERROR: ${e.message}", null, true)
        }
    }

    private fun fingerPrintFunction():String{
        return "1"
    }

    private fun faceFunction():String{
        return "1"
    }

    private fun userPhotoFunction():String{
        return "1"
    }

    private fun comparationPhotoFunction():String{
        return "1"
    }

    private fun vlFaceTemplateFunction():String{
        return "1"
    }

}
