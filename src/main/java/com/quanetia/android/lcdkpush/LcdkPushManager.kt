/*
 * Exposes the push service over its IPushService binder stub: it schedules a periodic heartbeat
 * and turns caller data into push entities that it uploads to the server. start() stores the
 * serial number, builds the web service for the host and arms a fixed-rate timer on one shared
 * single-thread scheduler. Each tick launches a coroutine only while enabled is set. Every post
 * method wraps one request use case in waitResponse and gets back a Boolean; on false it raises
 * the shared unsent flag that areUnsentItems() reports. Command responses go out on IO coroutines
 * without waiting.
 */
package com.quanetia.android.lcdkpush

import android.util.Base64
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.ConnectionStatus
import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.domain.push.cmds.CmdResponse
import com.quanetia.android.lcdkpush.domain.push.entities.AttendanceRecord as ATTRecord
import com.quanetia.android.lcdkpush.domain.push.entities.AttendancePhotoRecord
import com.quanetia.android.lcdkpush.domain.push.entities.ComparisonPhoto
import com.quanetia.android.lcdkpush.domain.push.entities.FaceTmp
import com.quanetia.android.lcdkpush.domain.push.entities.FingerTmp
import com.quanetia.android.lcdkpush.domain.push.entities.UserInfo
import com.quanetia.android.lcdkpush.domain.push.entities.UserPic
import com.quanetia.android.lcdkpush.protopush.PushControlStatus
import com.quanetia.android.lcdkpush.source.PushPreferences
import com.quanetia.android.lcdkpush.usecases.BuildUnifiedTmp
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.ProcessingHeartBit
import com.quanetia.android.lcdkpush.usecases.ProcessingResponseToServer
import com.quanetia.android.lcdkpush.usecases.bussines.BussinessHearbit
import com.quanetia.android.lcdkpush.usecases.requests.PostAttPhoto
import com.quanetia.android.lcdkpush.usecases.requests.PostAttRecord
import com.quanetia.android.lcdkpush.usecases.requests.PostBioPhoto
import com.quanetia.android.lcdkpush.usecases.requests.PostEmployee
import com.quanetia.android.lcdkpush.usecases.requests.PostFaceTmp
import com.quanetia.android.lcdkpush.usecases.requests.PostFingerTmp
import com.quanetia.android.lcdkpush.usecases.requests.PostUnifiedTemplates
import com.quanetia.android.lcdkpush.usecases.requests.PostUserPic
import com.quanetia.android.lcdkpush.usecases.responses.ResponseToServer
import com.quanetia.android.lcdkpush.usecases.utils.GetBiometricAlgorithms
import com.quanetia.android.lcdkpush.usecases.utils.ToPushDate
import com.quanetia.android.lcdkpush.usecases.utils.WaitResponse
import com.quanetia.android.lcdkpushaidl.AttendancePhoto
import com.quanetia.android.lcdkpushaidl.AttendanceRecord
import com.quanetia.android.lcdkpushaidl.BioPhoto
import com.quanetia.android.lcdkpushaidl.FingerPrint
import com.quanetia.android.lcdkpushaidl.ICallbackStatus
import com.quanetia.android.lcdkpushaidl.IPushService
import com.quanetia.android.lcdkpushaidl.PushResponse
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate
import com.quanetia.android.lcdkpushaidl.User
import com.quanetia.android.lcdkpushaidl.UserPhoto
import com.quanetia.android.lcdkpushaidl.di.UrlSource
import com.quanetia.android.lcdkpushaidl.usecases.version.ParseVersionNumber
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Binder-side implementation; the constructor supplies the web-service factory and the logger, and
 * the rest of the collaborators come lazily from Koin on first use.
 */
class LcdkPushManager(
    private val createWebService: CreateWebService,
    internal val log: ILog
) : IPushService.Stub(), KoinComponent {

    internal val CLASS = javaClass
    private var urlSource: UrlSource? = null

    /**
     * Parent job of the tick coroutines and of the coroutines that postResponse and postResponses
     * start, so cancelling it cancels all of them.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)


    /**
     * State here is static, so every LcdkPushManager instance shares one timer handle, one
     * scheduler thread and one status callback.
     */
    companion object {

        // Handle of the current fixed-rate schedule; null when stopped, which is what lets
        // isRunning() return false and start() arm a new one.
        private var schedulerManager: ScheduledFuture<*>? = null

        // The one thread every schedule runs on, so a restart adds no thread.
        private val scheduler = Executors.newSingleThreadScheduledExecutor()

        // Last listener given to setStatusListener; the biometric posts pass it to
        // getBiometricAlgorithms on every call.
        private var callBack: ICallbackStatus? = null

    }


    /**
     * Empty until start() runs; every upload and response is tagged with this value.
     */
    internal var serialNumber = ""

    /**
     * Shared connection state. run() hands this same object to bussinessHearbit, syncronize() sets
     * its needSendDeviceInfo flag, and getState() reads its status.
     */
    private var pushControlStatus = PushControlStatus(
        ConnectionStatus.DISCONNECTED,
        false,
        AtomicBoolean(false),
        0
    )

    private val pushPreferences: PushPreferences by inject()
    private val bussinessHearbit: BussinessHearbit by inject()
    private val settingPreferences: PushPreferences by inject()
    private val pushServiceListener: IPushListener by inject()
    private val postUnifiedTemplates: PostUnifiedTemplates by inject()
    private val postFaceTmp: PostFaceTmp by inject()
    private val postFingerTmp: PostFingerTmp by inject()
    internal val postAttPhoto: PostAttPhoto by inject()
    internal val postAttRecord: PostAttRecord by inject()
    internal val postEmployee: PostEmployee by inject()
    internal val postUserPic: PostUserPic by inject()
    internal val postBioPhoto: PostBioPhoto by inject()
    internal val toPushDate: ToPushDate by inject()
    internal val processingHearbit: ProcessingHeartBit by inject()
    internal val processingResponseToServer: ProcessingResponseToServer by inject()
    private val waitResponse: WaitResponse by inject()
    private val buildUnifiedTmp: BuildUnifiedTmp by inject()
    private val getBiometricAlgorithms: GetBiometricAlgorithms by inject()
    private val parseVersionNumber: ParseVersionNumber by inject()
    private val responseToServer: ResponseToServer by inject()

    /**
     * Starts true, so areUnsentItems() reports true until clearUnsentItems() is called. Any post
     * that returns false sets it back to true.
     */
    private val areThreUnsent = AtomicBoolean(true)

    /**
     * False by default, so scheduled ticks do nothing until setEnabled(true) is called.
     */
    private val enabled = AtomicBoolean(false)

    /**
     * Reset, connect and schedule happen in that order. A second call while a schedule is live
     * only swaps the web service and serial number, and the timer keeps its old period.
     */
    override fun start(serialNumber: String, host: String, port: Int, https: Boolean) {
        log.info(CLASS, "start")
        // Both processing flags are set to false before the first tick can fire, so a flag left
        // over from an earlier session cannot hold up the new one.
        processingHearbit.set(false)
        processingResponseToServer.set(false)
        urlSource = UrlSource(host, port, https)

        // The web service is rebuilt from the new UrlSource before any tick runs, so the first
        // request already goes to the given host.
        createWebService(urlSource!!)

        // Set before scheduling because the first tick fires at once and its requests read
        // serialNumber.
        this.serialNumber = serialNumber

        if (!isRunning) {
            log.info(CLASS, "New timer has been set to " + pushPreferences.delay + " seconds")

            // Cancels with interrupt any schedule still held, so two timers never run at once.
            schedulerManager?.cancel(true)
            // Ticks fire at once (initial delay 0) and then every pushPreferences.delay seconds. A
            // delay of zero or less makes scheduleAtFixedRate throw IllegalArgumentException. Each
            // tick only launches a coroutine, so the scheduler thread never waits on network work;
            // heartbeat() skips a tick that comes while the last one or a response is in progress.
            schedulerManager = scheduler
                .scheduleAtFixedRate({
                    log.debug(CLASS, "run ${enabled.get()}")
                    if (enabled.get()) {
                        scope.launch {
                            heartbeat()
                        }
                    }
                }, 0L, pushPreferences.delay.toLong(), TimeUnit.SECONDS)
        }
    }

    /**
     * Clears isSynchronized so the next session starts unsynchronized. cancel(false) lets a tick
     * that is already running finish. Coroutines it already launched are not cancelled here.
     */
    override fun stop() {
        log.info(CLASS, "stop")
        pushControlStatus.isSynchronized.set(false)
        schedulerManager?.cancel(false)
        schedulerManager = null
    }

    override fun isRunning(): Boolean {
        // Runs only while a handle exists and its next run is still ahead. For example, with a 30
        // second delay, 12 seconds after a tick getDelay gives about 18000 ms, so the result is
        // true; after stop() the handle is null and the result is false.
        return schedulerManager?.getDelay(TimeUnit.MILLISECONDS)?.let { it > 0 } ?: false
    }

    override fun isBioPhotoSupported(): Boolean {
        return settingPreferences.isBiophotoSupported
    }

    /**
     * Gates only the timer body and getState(). The post methods still upload while disabled.
     */
    override fun setEnabled(enable: Boolean) {
        log.info(CLASS, "setEnabled: $enable")
        enabled.set(enable)
    }

    override fun isEnabled(): Boolean {
        return enabled.get()
    }

    override fun syncronize() {
        log.info(CLASS, "syncronize")
        // Only raises the flag on pushControlStatus; nothing is sent here, and the flag is acted
        // on when run() next passes the status to bussinessHearbit.
        pushControlStatus.needSendDeviceInfo = true
    }

    /**
     * Persists the new endpoint and rebuilds the web service at once, but leaves the timer and
     * serialNumber alone. Because urlSource is replaced too, a later onNewTimer restart reconnects
     * to this server, not to the one given to start().
     */
    override fun updateServer(server: String, port: Int, https: Boolean) {
        log.info(CLASS, "updateServer: $server:$port")
        settingPreferences.host = server
        settingPreferences.port = port
        settingPreferences.https = https
        println("host = " + settingPreferences.host)
        urlSource = UrlSource(server, port, https)
        createWebService(urlSource!!)
    }

    /**
     * Sends a single attendance punch and returns whether waitResponse judged the upload
     * successful.
     */
    override fun postPunch(
        pin: String,
        time: Long,
        status: Int,
        workcode: String,
        verify: String,
        reserved1: String?,
        reserved2: String?
    ): Boolean {
        log.debug(CLASS, "postPunch" + Date(time))
        log.debug(CLASS, "postPunch" + toPushDate(Date(time)))

        // The record is built inside the block, so formatting the time happens within the waited
        // call. Status 1 becomes "1", null reserved fields become "0", and ts keeps the raw
        // milliseconds next to the formatted time.
        return waitResponse {
            val attRecord = ATTRecord(
                pin = pin,
                time = toPushDate(Date(time)),
                status = status.toString(),
                verify = verify,
                workcode = workcode,
                reserved1 = reserved1 ?: "0",
                reserved2 = reserved2 ?: "0",
                ts = time
            )

            postAttRecord(serialNumber, attRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postPunch response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * A null array still produces a request, with an empty list. Unlike postPunch, the reserved
     * fields are passed through as given.
     */
    override fun postPunches(attrecords: Array<out AttendanceRecord>?): Boolean {
        log.debug(CLASS, "postPunches size " + attrecords?.size)

        return waitResponse.invokeList {
            val records = attrecords?.map {
                ATTRecord(
                    pin = it.pin,
                    time = toPushDate(Date(it.time)),
                    status = it.status.toString(),
                    verify = it.verify.toString(),
                    workcode = it.workcode,
                    reserved1 = it.reserved1,
                    reserved2 = it.reserved2
                )

            } ?: listOf()
            postAttRecord(serialNumber, records)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postPunches response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * The photo's timestamp is the millisecond count as text; for example 5000L becomes "5000",
     * with ts holding the same number.
     */
    override fun postPunchPhoto(pin: String, time: Long, photo: ByteArray?): Boolean {
        log.debug(CLASS, "postPunchPhoto")

        return waitResponse {
            val attPhotoRecord = AttendancePhotoRecord(
                pin = pin,
                timestamp = time.toString(),
                binaryData = photo,
                ts = time
            )
            postAttPhoto(serialNumber, attPhotoRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postPunchPhoto response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Batch form of postPunchPhoto. These records set only pin, timestamp and binaryData, so ts is
     * not given here.
     */
    override fun postPunchPhotos(attphotos: Array<out AttendancePhoto>?): Boolean {
        log.debug(CLASS, "postPunchPhotos size " + attphotos?.size)
        return waitResponse.invokeList {
            val attphotoRecords = attphotos?.let {
                arrayListOf<AttendancePhotoRecord>().apply {
                    attphotos.forEach { attphoto ->
                        add(
                            AttendancePhotoRecord(
                                pin = attphoto.pin,
                                timestamp = attphoto.time.toString(),
                                binaryData = attphoto.photo
                            )
                        )
                    }
                }
            } ?: listOf()
            postAttPhoto(serialNumber, attphotoRecords)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postPunchPhotos response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Group is fixed to "1" and the time-zone field to sixteen zero characters. The call also
     * passes the current time in milliseconds, as text, to postEmployee.
     */
    override fun postUser(pin: String, name: String, pri: String, passwd: String, card: String): Boolean {
        log.debug(CLASS, "postUser")

        return waitResponse {
            val userRecord = UserInfo(
                pin = pin,
                name = name,
                pri = pri,
                passwd = passwd,
                card = card,
                grp = "1",
                tz = "0000000000000000"
            )
            postEmployee(serialNumber, Date().time.toString(), userRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postUser response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Unlike postUser, the group comes from each User, and the postEmployee overload used here
     * takes no timestamp.
     */
    override fun postUsers(users: Array<out User>?): Boolean {
        log.debug(CLASS, "postUsers size " + users?.size)

        return waitResponse.invokeList {
            val userInfo = users?.let {
                arrayListOf<UserInfo>().apply {
                    users.forEach { user ->
                        add(
                            UserInfo(
                                pin = user.pin,
                                name = user.name,
                                pri = user.pri,
                                passwd = user.password,
                                card = user.card,
                                grp = user.grp,
                                tz = "0000000000000000"
                            )
                        )
                    }
                }
            } ?: listOf()
            postEmployee(serialNumber, userInfo)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postUsers response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Always sends fid "0". Size is the template's character count and valid tracks emptiness:
     * "abcd" gives size "4" and valid "1", and "" gives size "0" and valid "0".
     */
    override fun postFace(pin: String, tmp: String): Boolean {
        log.debug(CLASS, "postFace")
        return waitResponse {
            val faceTmpRecord = FaceTmp(
                pin = pin,
                fid = "0",
                size = tmp.length.toString(),
                valid = if (tmp.isEmpty()) { "0" } else { "1" },
                tmp = tmp
            )
            postFaceTmp(serialNumber, faceTmpRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postFace response: $response")
                areThreUnsent.set(true)
            }
        }
    }


    /**
     * Palm templates go out as unified templates. The palm algorithm string reported through the
     * callback is parsed into major and minor numbers, which are sent as text.
     */
    override fun postPalm(pin: String, index: Int, tmp: String): Boolean {
        log.debug(CLASS, "postPalm")
        return waitResponse {
            // Fetched again on every call, so a change of callback shows up on the next upload.
            val algorithms = getBiometricAlgorithms(callBack)
            val versionReq = parseVersionNumber(algorithms.palmAlgo)
            val palmTmpRecord = buildUnifiedTmp.buildPalm(
                pin = pin,
                no = index,
                tmp = tmp,
                major = versionReq.major.toString(),
                minor = versionReq.minor.toString()
            )
            postUnifiedTemplates(serialNumber, palmTmpRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postPalm response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Same size and valid rules as postFace, but the finger index is sent as fid.
     */
    override fun postFingerPrint(pin: String, fid: Int, tmp: String): Boolean {
        log.debug(CLASS, "postFingerPrint")
        return waitResponse {
            val fingerTmpRecord = FingerTmp(
                pin = pin,
                fid = fid.toString(),
                size = tmp.length.toString(),
                valid = if (tmp.isEmpty()) { "0" } else { "1" },
                tmp = tmp
            )
            postFingerTmp(serialNumber, fingerTmpRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postFingerPrint response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Every template in the batch is marked valid "1", whatever its length; a null array posts an
     * empty list.
     */
    override fun postFingerPrints(fingerprints: Array<out FingerPrint>?): Boolean {
        log.debug(CLASS, "responseRequestFingerPrints size " + fingerprints?.size)

        return waitResponse.invokeList {
            val fingerprintRecord = fingerprints?.map {
                FingerTmp(
                    pin = it.pin,
                    fid = it.index.toString(),
                    size = it.template.length.toString(),
                    valid = "1",
                    tmp = it.template
                )
            } ?: listOf()

            postFingerTmp(serialNumber, fingerprintRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postFingerPrints response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Counterpart of postPalm for fingers: it uses fingerAlgo and buildUnifiedTmp.buildFinger and
     * posts to the unified-template endpoint, not the legacy FingerTmp one.
     */
    override fun postFinger(pin: String, index: Int, tmp: String): Boolean {
        log.debug(CLASS, "postFinger")
        return waitResponse {
            val algorithms = getBiometricAlgorithms(callBack)
            val versionReq = parseVersionNumber(algorithms.fingerAlgo)
            val unifiedTmpRecord = buildUnifiedTmp.buildFinger(
                pin = pin,
                no = index,
                tmp = tmp,
                major = versionReq.major.toString(),
                minor = versionReq.minor.toString()
            )
            postUnifiedTemplates(serialNumber, unifiedTmpRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postFinger response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * buildUnifiedTmp chooses the builder from type and algorithms and returns a nullable record,
     * which is unwrapped with !! before posting.
     */
    override fun postUnifiedTemplate(pin: String, type: String, index: Int, tmp: String): Boolean {
        log.debug(CLASS, "postUnifiedTemplate")
        return waitResponse {
            val algorithms = getBiometricAlgorithms(callBack)
            val unifiedTmpRecord = buildUnifiedTmp(pin, type, index, tmp, algorithms)
            postUnifiedTemplates(serialNumber, unifiedTmpRecord!!)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postUnifiedTemplate response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Algorithms are fetched once for the whole batch. Templates that the builder turns into null
     * are dropped: three inputs with one null give two posted records.
     */
    override fun postUnifiedTemplates(utemplates: Array<out UnifiedTemplate>?): Boolean {
        log.debug(CLASS, "postUnifiedTemplates size " + utemplates?.size)

        return waitResponse.invokeList {
            val algorithms = getBiometricAlgorithms(callBack)
            val unifiedTmpRecord = utemplates?.map {
                buildUnifiedTmp(it.pin, it.type, it.no, it.template, algorithms)
            } ?: listOf()
            val finalTemplates = unifiedTmpRecord.filterNotNull()
            // The pin in this log line comes from the unfiltered list, so it is empty when the
            // first template built to null.
            log.debug(CLASS, "postUnifiedTemplates finalTemplates size ${finalTemplates.size} - ${unifiedTmpRecord.firstOrNull()?.pin}")
            postUnifiedTemplates(serialNumber, finalTemplates)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postUnifiedTemplates response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Content is taken as text already encoded, and the size is its character count.
     */
    override fun postUserPic(pin: String, fileName: String, content: String): Boolean {
        log.debug(CLASS, "postUserPic")
        return waitResponse {
            val photoRecord = UserPic(
                pin = pin,
                fileName = fileName,
                size = content.length.toString(),
                content = content,
                ts = Date().time
            )
            postUserPic(serialNumber, photoRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postUserPic response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * A null photo content is encoded as an empty array, giving content "" and size "0". These
     * records set no ts.
     */
    override fun postUserPics(photos: Array<out UserPhoto>?): Boolean {
        log.debug(CLASS, "postUserPics size " + photos?.size)

        return waitResponse.invokeList {
            val photoRecord = photos?.map {
                // Base64 text as in postUserPicBytes; size is its length.
                val content = Base64.encodeToString(it.content ?: ByteArray(0), Base64.NO_WRAP)
                UserPic(
                    pin = it.pin,
                    fileName = it.fileName,
                    size = content.length.toString(),
                    content = content
                )
            } ?: listOf()

            postUserPic(serialNumber, photoRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postUserPics response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Encoding happens before waitResponse, outside the waited block. NO_WRAP leaves out line
     * breaks, so the size is 4 * ceil(n / 3): 10 bytes give 16 characters and size "16".
     */
    override fun postUserPicBytes(pin: String, fileName: String, data: ByteArray): Boolean {
        log.debug(CLASS, "postUserPicBytes")
        val content = Base64.encodeToString(data, Base64.NO_WRAP)
        return waitResponse {
            val photoRecord = UserPic(
                pin = pin,
                fileName = fileName,
                size = content.length.toString(),
                content = content,
                ts = Date().time
            )
            postUserPic(serialNumber, photoRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postUserPicBytes response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * The file name is always the pin plus ".jpg", and the date goes out as its millisecond count
     * in text.
     */
    override fun postBioPhoto(pin: String, type: String, date: Long, content: String): Boolean {
        log.debug(CLASS, "postBioPhoto")
        return waitResponse {
            val photoRecord = ComparisonPhoto(
                pin = pin,
                fileName = "$pin.jpg",
                type = type,
                size = content.length.toString(),
                content = content
            )
            postBioPhoto(serialNumber, date.toString(), photoRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postBioPhoto response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Same record as postBioPhoto, but the Base64 encoding runs inside the waited block.
     */
    override fun postBioPhotoBytes(pin: String, type: String, date: Long, data: ByteArray): Boolean {
        log.debug(CLASS, "postBioPhotoBytes")
        return waitResponse.invoke {
            val content = Base64.encodeToString(data, Base64.NO_WRAP)
            val photoRecord = ComparisonPhoto(
                pin = pin,
                fileName = "$pin.jpg",
                type = type,
                size = content.length.toString(),
                content = content
            )

            postBioPhoto(serialNumber, date.toString(), photoRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postBioPhotoBytes response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Batch form, which uses the postBioPhoto overload without a date argument.
     */
    override fun postBioPhotos(bioPhotos: Array<out BioPhoto>?): Boolean {
        log.debug(CLASS, "postBioPhotos size " + bioPhotos?.size)

        return waitResponse.invokeList {
            val photoRecord =  bioPhotos?.map {
                ComparisonPhoto(
                    pin = it.pin,
                    fileName = "${it.pin}.jpg",
                    type = it.type,
                    size = it.content?.length.toString(),
                    content = it.content
                )
            } ?: listOf()

            postBioPhoto(serialNumber, photoRecord)
        }.also { response ->
            if (!response) {
                log.warn(CLASS, "postBioPhotos response: $response")
                areThreUnsent.set(true)
            }
        }
    }

    /**
     * Returns at once, without a result. The upload runs on an IO coroutine under job, and the
     * timestamp is taken when the coroutine runs, not when the server sent the command.
     */
    override fun postResponse(response: PushResponse) {
        CoroutineScope(Dispatchers.IO + job).launch {
            responseToServer(
                serialNumber,
                CmdResponse(
                    id = response.cmdId,
                    cmdName = response.cmdName.toString(),
                    errorCode = response.errorCode.toString(),
                    timeStamp = Date()
                )
            )
        }
    }

    /**
     * One coroutine sends the whole list. Each entry gets its own Date, so their timestamps may
     * differ by a few milliseconds.
     */
    override fun postResponses(responses: Array<out PushResponse>) {
        CoroutineScope(Dispatchers.IO + job).launch {
            responseToServer(
                serialNumber,
                responses.map {
                    CmdResponse(
                        id = it.cmdId,
                        cmdName = it.cmdName.toString(),
                        errorCode = it.errorCode.toString(),
                        timeStamp = Date()
                    )
                }
            )
        }
    }

    /**
     * Runs one heartbeat cycle. It talks to the server only when the listener reports push comms
     * enabled; otherwise it marks the connection unsynchronized, so the next enabled cycle starts
     * from scratch.
     */
    suspend fun run() {
        log.debug(CLASS, "Heartbit")

        if (pushServiceListener.isPushCommsEnabled()) {
            bussinessHearbit(serialNumber, pushControlStatus)
        } else {
            pushControlStatus.isSynchronized.set(false)
        }
    }

    /**
     * stop() clears the handle first so that start() sees no running schedule and arms a new one.
     * The new period is read from pushPreferences.delay, not from seconds. If start() was never
     * called, urlSource is null and the timer stays stopped.
     */
    override fun onNewTimer(seconds: Int) {
        log.info(CLASS, "New hearbit time received from server: $seconds")
        stop()
        urlSource?.let {
            start(serialNumber, it.host, it.port, it.https)
        }
    }

    /**
     * The listener goes both to the push listener and to the static field that getStatusListener()
     * and the biometric posts read.
     */
    override fun setStatusListener(callbackStatus: ICallbackStatus?) {
        pushServiceListener.setListener(callbackStatus)
        callBack = callbackStatus
    }

    override fun getStatusListener(): ICallbackStatus? {
        return callBack
    }

    /**
     * While disabled this reports DISCONNECTED even if pushControlStatus holds another status.
     */
    override fun getState(): Int {
        return if (enabled.get()) {
            pushControlStatus.status.code
        } else {
            ConnectionStatus.DISCONNECTED.code
        }
    }

    override fun areUnsentItems(): Boolean {
        return areThreUnsent.get()
    }

    /**
     * Only lowers the flag; the next failed post raises it again.
     */
    override fun clearUnsentItems() {
        log.info(CLASS, "clearUnsentItems")
        areThreUnsent.set(false)
    }
}
