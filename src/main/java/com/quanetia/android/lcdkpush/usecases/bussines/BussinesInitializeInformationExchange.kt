/*
 * Runs the first information exchange with the server for a device serial number and turns the
 * reply into a connection status. A valid real-time reply is applied through the push manager and
 * listener: poll delay, time zone and server date. The device options are then posted, and a
 * background sync round starts on the class's own IO scope. The shared processingResponseToServer
 * flag allows one round at a time: invoke sets it with getAndSet and the launched coroutine clears
 * it at the end. Stamps read from stampSource, reset where the server asks, set the starting point
 * for each requested data kind.
 */
package com.quanetia.android.lcdkpush.usecases.bussines

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.LcdkPushManager
import com.quanetia.android.lcdkpush.domain.push.ConnectionStatus
import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.domain.push.ResponseInit
import com.quanetia.android.lcdkpush.domain.push.enums.EStamps
import com.quanetia.android.lcdkpush.protopush.StampSource
import com.quanetia.android.lcdkpush.source.PushPreferences
import com.quanetia.android.lcdkpush.usecases.ProcessingResponseToServer
import com.quanetia.android.lcdkpush.usecases.parsers.ParseInitializeInformationExchange
import com.quanetia.android.lcdkpush.usecases.parsers.ParseTimeZone
import com.quanetia.android.lcdkpush.usecases.requests.InitializeInformationExchange

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class BussinesInitializeInformationExchange(
    private val initializeInformationExchange: InitializeInformationExchange,
    private val bussinesSendOptions: BussinesSendOptions,
    private val parseInitializeInformationExchange: ParseInitializeInformationExchange,
    private val settingPreferences: PushPreferences,
    private val parseTimeZone: ParseTimeZone,
    private val pushPreferences: PushPreferences,
    private val pushService: LcdkPushManager,
    private val stampSource: StampSource,
    private val listener: IPushListener,
    private val processingResponseToServer: ProcessingResponseToServer,
    private val log: ILog
) {
    /**
     * Parent of every coroutine launched on scope; nothing in this class cancels it.
     */
    private val job: CompletableJob = Job()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Returns TRYING_TO_CONNECT when the reply is invalid or not real-time, otherwise CONNECTED;
     * exceptions from the request or the parser reach the caller.
     */
    suspend operator fun invoke(sn: String): ConnectionStatus {
        val response = initializeInformationExchange(sn)
        val date = response.date
        val responseInit = parseInitializeInformationExchange(response.body)
        // Written before the validity check, so even a rejected reply updates biophoto support.
        settingPreferences.isBiophotoSupported = responseInit.mbioPhoto.visibleLightFace
        if (!responseInit.isValidResponse || !responseInit.isRealTime) {
            log.error(
                response::class.java,
                "Response invalid. " +
                        "RealTime = ${responseInit.isRealTime}: ${response.body}"
            )
            return ConnectionStatus.TRYING_TO_CONNECT
        }
        // Only a changed delay restarts the timer, so repeated inits with the same delay leave it
        // running; e.g. stored 30, reply 60 stores 60 and calls onNewTimer(60).
        if (responseInit.delay != pushPreferences.delay) {
            pushPreferences.delay = responseInit.delay
            pushService.onNewTimer(pushPreferences.delay)
        }

        // When parseTimeZone returns null, no time zone callback is made.
        parseTimeZone(responseInit.timeZone)?.let {
            listener.onTimeZoneSync(it)
        }
        date?.let {
            log.error(response::class.java, "serverDate = $date")
            listener.onTimeSync(it)
        }
        // Options are posted before the sync round starts, and their PushResponse is not used
        // here.
        bussinesSendOptions(sn, listener)

        val connected = ConnectionStatus.CONNECTED
        // getAndSet(true) returns the old value, so only the call that flips false to true
        // launches a round; calls made while a round is running still return CONNECTED.
        if (!processingResponseToServer.getAndSet(true)) {
            requestsToServer(responseInit, listener)
        }

        return connected

    }

    /**
     * Launches and returns at once, so invoke never waits for the sync callbacks.
     */
    private fun requestsToServer(responseInit: ResponseInit, listener: IPushListener) {
        scope.launch {
            // check previous stamps
            var stampOperlog: Long = stampSource.getStamp(EStamps.OPERLOG)
            var stampAttlog: Long = stampSource.getStamp(EStamps.ATTLOG)
            var stampAttPhoto: Long = stampSource.getStamp(EStamps.ATTPHOTO)
            val stampBioData: Long = stampSource.getStamp(EStamps.BIODATA)
            log.warn(this::class.java, "initializeInformationExchange. stampOperlog: $stampOperlog")
            log.warn(this::class.java, "initializeInformationExchange. stampAttLog: $stampAttlog")
            log.warn(this::class.java, "initializeInformationExchange. stampAttPhoto: $stampAttPhoto")

            // The server sends the text "0" to request everything; the stored stamp is reset so
            // both this round and later rounds start from zero. Any other value leaves the stored
            // stamp as it was.
            if (responseInit.operlogStamp == "0") {
                listener.onLogDebug("Server ask for all Operlog. setting operlog stamp to 0")
                log.warn(this::class.java, "setStamp OPERLOG: " + 0)
                stampSource.setStamp(EStamps.OPERLOG, 0L)
                stampOperlog = 0L
            }

            if (responseInit.attlogStamp == "0") {
                stampSource.setStamp(EStamps.ATTLOG, 0L)
                log.warn(this::class.java, "setStamp ATTLOG: " + 0)
                listener.onLogDebug("Server ask for all Attlog. setting attlog stamp to 0")
                stampAttlog = 0L
            }

            if (responseInit.attphotoStamp == "0") {
                stampSource.setStamp(EStamps.ATTPHOTO, 0L)
                listener.onLogDebug("Server ask for all AttPhoto. setting attphoto stamp to 0")
                stampAttPhoto = 0L
            }

            // Users, user pictures and fingerprints all start from the OPERLOG stamp; attendance
            // records, attendance photos and biodata each use their own stamp, and biodata has no
            // reset branch above.
            listener.onRequestUsersFromTimeStampSync(stampOperlog.toString())
            listener.onRequestUserPicturesFromTimeStampSync(stampOperlog.toString())
            listener.onRequestFingerPrintsFromTimeStampSync(stampOperlog.toString())
            listener.onRequestAttendanceRecordsFromTimeStampSync(stampAttlog.toString())
            listener.onRequestAttendancePhotosFromTimeStampSync(stampAttPhoto.toString())
            listener.onRequestBioDataFromTimeStampSync(stampBioData.toString())

            // Clearing the flag lets the next invoke launch a new round.
            processingResponseToServer.set(false)
        }
    }
}
