/*
 * Polls the server for pending commands for one serial number and turns the reply into state on
 * the shared PushControlStatus. A failed or empty-flagged reply sets the status to trying to
 * connect, clears the synchronized flag and yields 0. Otherwise the server clock is checked
 * against local time and the body is passed to the listener. The body is then parsed into
 * commands, which go to BussinessProcessCommands, and their count is returned so the caller can
 * keep polling.
 */
package com.quanetia.android.lcdkpush.usecases.bussines

import android.util.Log
import com.quanetia.android.lcdkpush.domain.push.ConnectionStatus
import com.quanetia.android.lcdkpush.domain.push.GetCommand
import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.domain.push.RequestInfoParameters
import com.quanetia.android.lcdkpush.protopush.PushControlStatus
import com.quanetia.android.lcdkpush.protopush.PushResponse
import com.quanetia.android.lcdkpush.usecases.requests.GetRequest
import com.quanetia.android.lcdkpush.usecases.requests.GetRequestInfo
import java.util.Date
import kotlin.math.abs

class BussinessGetRequest(
    private val getRequest: GetRequest,
    private val bussinessProcessCommands: BussinessProcessCommands,
    private val getRequestInfo: GetRequestInfo,
    private val listener: IPushListener,
) {
    private var sn : String = ""

    /**
     * The info flag picks the request. When true, the listener is asked for current device figures
     * and they are sent through getRequestInfo. When false, getRequest is used. Either response
     * goes through checkGetRequest.
     */
    suspend operator fun invoke( sn: String, control : PushControlStatus, info : Boolean): Int {
        this.sn = sn
        val result = if (info)  {
            val info = listener.onRequestDeviceInfo()
            getRequestInfo(sn, RequestInfoParameters(
                info.firmwareVersionNumber,
                info.enrolledUsersCount,
                info.enrrolledFingerPrintsCount,
                info.attendanceRecordsCount,
                info.ip,
                info.versionFingerprintAlgorithm,
                info.versionFaceAlgorithm,
                info.requiredFacesEnrollmentCount,
                info.enrollmentFacesCount
            ))
        }
        else getRequest(sn)

        return checkGetRequest(result, control)
    }

    suspend fun checkGetRequest(result: PushResponse, control: PushControlStatus) : Int {

        // A reply that is not flagged isNotEmpty, or that carries the error flag, counts as a
        // failure, and returning 0 ends the caller's polling loop.
        return if (!result.isNotEmpty || result.error) {
            listener.onLogError("Error cheking new requests checkNewRequests: $result")
            control.status = ConnectionStatus.TRYING_TO_CONNECT
            control.isSynchronized.set(false)
            0
        }
        else {
            //Check time Sync
            if (result.date != null) {
                Log.d("serverDate", result.date.toString())
                val realNow = Date().time
                // The server date is shifted by lastDst hours of 3600000 ms each. For example,
                // with lastDst 1 and a server time of 10:00, the shifted time is 11:00. If local
                // time is 11:06, the gap is 360000 ms, which is above 300000 ms (five minutes). In
                // that case onTimeSync runs and its return becomes the new hour offset.
                val serverDate = result.date.time + (lastDst * 3600000)
                val abs = abs(serverDate - realNow)
                if (abs > 300000) {
                    listener.onLogError("Time not synchronized. Resynchronizing  $abs")
                    lastDst = listener.onTimeSync(result.date)
                }
            }

            control.status = ConnectionStatus.CONNECTED
            listener.onCommandReceived(result.body)

            val commands = GetCommand.getMainCommand(result.body) { cmdId, name, command ->
                onUnknownCommand(cmdId, name, command)
            }
            // A body containing "unknow" in any case, with no parsed commands, clears
            // synchronization, so the next heartbeat reruns the initial exchange.
            if (commands.isEmpty() && result.body.contains("unknow", ignoreCase = true)) {
                control.isSynchronized.set(false)
            }

            // An empty body also clears synchronization, even though the status was just set to
            // CONNECTED.
            if (result.body.isEmpty()) {
                control.isSynchronized.set(false)
            }

            // The heartbeat reads this count to decide whether device info may be sent.
            control.lastCountCommands =commands.size

            bussinessProcessCommands.invoke(sn, control, commands)
            commands.size
        }
    }


    private suspend fun onUnknownCommand(cmdId: String, name : String, command: String)
    {
        return listener.onUnknownCommand(cmdId, name, command)
    }


    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. It holds the hour offset from
         * the last onTimeSync and starts at 0.
         */
        var lastDst = 0



    }

}
