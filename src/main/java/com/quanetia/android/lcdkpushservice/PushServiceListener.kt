/*
 * Bridges a push-protocol layer and a remote client: IPushListener callbacks arrive here and are
 * relayed to the client through the ICallbackStatus that setListener stores in the companion
 * object, so every instance shares one callback. Most handlers hand a labelled command object or
 * lambda to trying, and large update lists go through an injected windowing use case that splits
 * the list and feeds each window to a sender built around this listener. Delete handlers map push
 * entities to the client-side types and call the callback directly. Device-info queries read
 * counts, versions and capability flags from the callback, or use fixed defaults when none is set.
 * Until setListener is called, every callBack?. call is skipped without error, so relayed commands
 * are dropped.
 */
package com.quanetia.android.lcdkpushservice

import android.os.DeadObjectException
import android.util.Base64
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.domain.push.PushInfoResponse
import com.quanetia.android.lcdkpush.domain.push.PushRequestInfo
import com.quanetia.android.lcdkpush.domain.push.entities.AccessGroup
import com.quanetia.android.lcdkpush.domain.push.entities.AccessHoliday
import com.quanetia.android.lcdkpush.domain.push.entities.AccessTimePeriod
import com.quanetia.android.lcdkpush.domain.push.entities.AttendancePhotoRecord
import com.quanetia.android.lcdkpush.domain.push.entities.ComparisonPhoto
import com.quanetia.android.lcdkpush.domain.push.entities.EnrollCardNumber
import com.quanetia.android.lcdkpush.domain.push.entities.EnrollUserFingerPrint
import com.quanetia.android.lcdkpush.domain.push.entities.FingerTmp
import com.quanetia.android.lcdkpush.domain.push.entities.ShortcutKey
import com.quanetia.android.lcdkpush.domain.push.entities.Sms
import com.quanetia.android.lcdkpush.domain.push.entities.UnifiedTmp
import com.quanetia.android.lcdkpush.domain.push.entities.UserInfo
import com.quanetia.android.lcdkpush.domain.push.entities.UserPic
import com.quanetia.android.lcdkpush.domain.push.entities.UserSms
import com.quanetia.android.lcdkpush.domain.push.entities.WorkCode
import com.quanetia.android.lcdkpushaidl.BioPhoto
import com.quanetia.android.lcdkpushaidl.Face
import com.quanetia.android.lcdkpushaidl.FingerPrint
import com.quanetia.android.lcdkpushaidl.ICallbackStatus
import com.quanetia.android.lcdkpushaidl.Palm
import com.quanetia.android.lcdkpushaidl.PersonalShortMessage
import com.quanetia.android.lcdkpushaidl.RemoteCardEnroll
import com.quanetia.android.lcdkpushaidl.RemoteFingerprintEnroll
import com.quanetia.android.lcdkpushaidl.ShortMessage
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate
import com.quanetia.android.lcdkpushaidl.User
import com.quanetia.android.lcdkpushaidl.UserPhoto
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetBiophosByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetFacesByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetFingerprintsByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetMessagesByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetPalmsByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUnifiedTemplatesByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUserMessagesByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUserPhotosByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUsersByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetWorkcodesByWindowSize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date
import java.util.TimeZone

/**
 * The use-case fields and log are internal rather than private, so module code that receives this
 * listener, such as the senders and command objects built with this, can reach them.
 */
class PushServiceListener(internal val log: ILog, private val trying: Trying) : IPushListener,
    KoinComponent {

    /**
     * Member extension, so it can be called only where this listener is in scope or is the
     * receiver; Android's Base64.decode throws IllegalArgumentException on malformed input.
     */
    fun String.decode(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

    /**
     * Koin resolves each of these lazily on first access, so a missing definition fails at the
     * first command that needs it, not at construction.
     */
    internal val getUsersByWindowSize: GetUsersByWindowSize by inject()
    internal val getUserPhotosByWindowSize: GetUserPhotosByWindowSize by inject()
    private val fingerprintsByWindowSize: GetFingerprintsByWindowSize by inject()
    internal val getBiophosByWindowSize: GetBiophosByWindowSize by inject()
    private val userMessagesByWindowSize: GetUserMessagesByWindowSize by inject()
    private val workcodesByWindowSize: GetWorkcodesByWindowSize by inject()
    internal val getMessagesByWindowSize: GetMessagesByWindowSize by inject()
    private val facesByWindowSize: GetFacesByWindowSize by inject()
    private val unifiedTemplateByWindowSize: GetUnifiedTemplatesByWindowSize by inject()
    private val palmsByWindowSize: GetPalmsByWindowSize by inject()

    companion object {
        // Window limit passed to the use cases for templates, fingerprints, faces and palms.
        internal const val MAX_SIZE_ITEM = 80_000
        // Window limit passed only for user messages and work codes.
        internal const val MAX_ITEMS = 1000
        // Shared by all instances; a later setListener replaces the callback for every listener
        // object.
        internal var callBack: ICallbackStatus? = null
    }

    override fun setListener(listener: ICallbackStatus?) {
        // Passing null detaches the client; later relays become no-ops.
        callBack = listener
    }

    override fun onChangeConnectionStatus(status: Int) {
        trying.invoke(javaClass, "onChangeConnectionStatus", OnChangeConnectionStatus(status))
    }

    //Commands not implemented
    override fun onNotImplemented(cmdId: String, name: String, rawCmd: String) {
        trying.invoke(
            javaClass, "onNotImplemented",
            OnNotImplemented(cmdId, name, rawCmd)
        )
    }

    override fun onUnknownCommand(cmdId: String, name: String, rawCmd: String) {
        trying.invoke(
            javaClass, "onUnknownCommand",
            OnUnknownCommand(cmdId, name, rawCmd)
        )
    }

    override fun onClearBioData(cmdId: String) {
        trying.invoke(
            javaClass, "onClearBioData",
            OnClearBioData(cmdId)
        )
    }

    override fun onClearData(cmdId: String) {
        trying.invoke(
            javaClass, "onClearData",
            OnClearData(cmdId)
        )
    }

    override fun onClearLog(cmdId: String) {
        trying.invoke(
            javaClass, "onClearLog",
            OnClearLog(cmdId)
        )
    }

    override fun onSetOption(cmdId: String, key: String, value: String) {
        trying.invoke(
            javaClass, "onSetOption: $key -> $value",
            OnSetOption(cmdId, key, value)
        )
    }

    override fun onClearPhoto(cmdId: String) {
        trying.invoke(
            javaClass, "onClearPhoto",
            OnClearPhoto(cmdId)
        )
    }

    /**
     * Unlike the access-control updates below, this command object gets the listener itself, so it
     * can use the listener's internal members.
     */
    override fun onUpdateEmployees(list: List<UserInfo>) {
        trying.invoke(
            javaClass, "onUpdateEmployees: ${list.size}",
            OnUpdateEmployees(list, this)
        )
    }

    override fun onUpdateBioPhotos(list: List<ComparisonPhoto>) {
        trying.invoke(
            javaClass, "onUpdateBioPhotos ${list.size}",
            OnUpdateBioPhotos(list, this)
        )
    }

    override fun onUpdateUnifiedTmps(list: List<UnifiedTmp>) {
        trying.invoke(javaClass, "onUpdateUnifiedTmps: ${list.size}") {
            // The no and index strings are parsed with a fallback of 0, so "3" becomes 3 and "x"
            // becomes 0; the delete path below uses -1 instead.
            unifiedTemplateByWindowSize.invoke(MAX_SIZE_ITEM, list.map {
                UnifiedTemplate(
                    it.cmdId,
                    it.pin,
                    it.no.toIntOrNull() ?: 0,
                    it.type,
                    it.index.toIntOrNull() ?: 0,
                    it.tmp
                )
            }, UnifiedTemplateSender(this@PushServiceListener))
        }
    }

    override fun onUpdateFingerPrints(list: List<FingerPrint>) {
        trying.invoke(javaClass, "onUpdateFingerPrints: ${list.size}") {
            // The list already holds client-side FingerPrint objects, so it is windowed without
            // mapping.
            fingerprintsByWindowSize.invoke(MAX_SIZE_ITEM, list, FingerPrintSender(this))
        }
    }

    override fun onUpdateFaces(list: List<Face>) {
        trying.invoke(javaClass, "onUpdateFaces: ${list.size}") {
            facesByWindowSize.invoke(MAX_SIZE_ITEM, list, FaceSender(this))
        }
    }


    override fun onUpdatePalms(list: List<Palm>) {
        trying.invoke(javaClass, "onUpdatePalms") {
            // Unlike its siblings, the log label omits the list size.
            palmsByWindowSize.invoke(MAX_SIZE_ITEM, list, PalmSender(this))
        }
    }

    override fun onUpdateMessages(list: List<Sms>) {
        trying.invoke(javaClass, "onUpdateMessages", OnUpdateMessages(list, this))
    }

    override fun onUpdateUserMessages(list: List<UserSms>) {
        trying.invoke(javaClass, "onUpdateUserMessages") {
            log.info(javaClass, "onUpdateUserMessages")
            // The uid falls back to 0 when it is not a number, and the list is windowed by item
            // count rather than by MAX_SIZE_ITEM.
            userMessagesByWindowSize.invoke(
                MAX_ITEMS,
                list.map { PersonalShortMessage(it.cmdId, it.uid.toIntOrNull() ?: 0, it.pin) },
                UserMessageSender(this)
            )
        }
    }

    override fun onUpdateWorkCodes(list: List<WorkCode>) {
        trying.invoke(javaClass, "onUpdateWorkCodes") {
            log.info(javaClass, "onUpdateWorkCodes")
            workcodesByWindowSize.invoke(
                MAX_ITEMS, list.map {
                    // Fully qualified because the push entity WorkCode is imported under the same
                    // simple name; an unparsable pin becomes -1 here but 0 in onDeleteWorkCodes.
                    com.quanetia.android.lcdkpushaidl.WorkCode(
                        it.cmdId,
                        it.pin.toIntOrNull() ?: -1,
                        it.code,
                        it.name
                    )
                }, WorkCodeSender(this)
            )
        }
    }

    override fun onUpdateUserPics(list: List<UserPic>) {
        trying.invoke(
            javaClass, "onUpdateUserPics: ${list.size}",
            UserPicsUpdate(list, this)
        )
    }

    override fun onUpdateAccessGroup(list: List<AccessGroup>) {
        // The access-control lists are passed to their command objects as they are, without
        // windowing and without the listener.
        trying.invoke(
            javaClass, "onUpdateAccessGroup",
            OnUpdateAccessGroup(list)
        )
    }

    override fun onUpdateAccessHoliday(list: List<AccessHoliday>) {
        trying.invoke(
            javaClass, "onUpdateAccessHoliday",
            OnUpdateAccessHoliday(list)
        )
    }

    override fun onUpdateAccessTimePeriod(list: List<AccessTimePeriod>) {
        trying.invoke(
            javaClass, "onUpdateAccessTimePeriod",
            OnUpdateAccessTimePeriod(list)
        )
    }

    override fun onUpdateShortcutKey(list: List<ShortcutKey>) {
        // Shortcut keys go straight to their sender in one piece; no windowing use case is
        // involved.
        trying.invoke(
            javaClass, "onUpdateShortcutKey",
            ShortcutKeySender(list)
        )
    }

    override fun onQueryAttendanceRecords(cmdId: String, from: Date?, to: Date?) {
        // The from and to bounds may be null and are forwarded unchanged.
        trying.invoke(
            javaClass, "onQueryAttendanceRecords",
            OnQueryAttendanceRecords(cmdId, from, to)
        )
    }

    override fun onQueryAttendancePhotos(list: List<AttendancePhotoRecord>) {
        trying.invoke(
            javaClass, "onQueryAttendancePhotos",
            OnQueryAttendancePhotos(list)
        )
    }

    override fun onQueryEmployees(list: List<UserInfo>) {
        trying.invoke(
            javaClass, "onQueryEmployees",
            OnQueryEmployees(list)
        )
    }

    override fun onQueryFingerPrints(list: List<FingerTmp>) {
        trying.invoke(
            javaClass, "onQueryFingerPrints",
            OnQueryFingerPrints(list)
        )
    }

    override fun onQueryUnifiedTmps(list: List<UnifiedTmp>) {
        trying.invoke(
            javaClass, "onQueryUnifiedTmps",
            OnQueryUnifiedTmps(list)
        )
    }

    override fun onDeleteEmployees(list: List<UserInfo>) {
        trying.invoke(javaClass, "onDeleteEmployees") {
            log.info(javaClass, "onDeleteEmployees")
            // Only cmdId and pin carry data; the seven other User fields are empty strings. With
            // no callback set, the deletion is silently dropped.
            callBack?.onDeleteUsers(list.map {
                User(
                    it.cmdId,
                    it.pin,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            }.toTypedArray())
        }
    }

    override fun onDeleteBioPhotos(list: List<ComparisonPhoto>) {
        trying.invoke(javaClass, "onDeleteBioPhotos") {
            log.info(javaClass, "onDeleteBioPhotos")
            // An unparsable format falls back to 1, while type, content and url are copied as they
            // are.
            callBack?.onDeleteBioPhotos(list.map {
                BioPhoto(
                    it.cmdId,
                    it.pin,
                    it.type,
                    it.format.toIntOrNull() ?: 1,
                    it.content,
                    it.url
                )
            }.toTypedArray())
        }
    }

    override fun onDeleteUnifiedTmps(list: List<UnifiedTmp>) {
        trying.invoke(javaClass, "onDeleteUnifiedTmps size ${list.size}") {
            log.info(javaClass, "onDeleteUnifiedTmps")
            // Fallback here is -1 for no and index, so "x" gives -1 on delete but 0 on update.
            callBack?.onDeleteUnifiedTemplates(list.map {
                UnifiedTemplate(
                    it.cmdId,
                    it.pin,
                    it.no.toIntOrNull() ?: -1,
                    it.type,
                    it.index.toIntOrNull() ?: -1,
                    it.tmp
                )
            }.toTypedArray())
        }
    }

    override fun onDeleteFingerPrints(list: List<FingerPrint>) {
        trying.invoke(javaClass, "onDeleteFingerPrints size ${list.size}") {
            log.info(javaClass, "onDeleteFingerPrints")
            // The lists in the three delete handlers from here on are already client-side types
            // and are converted only to arrays.
            callBack?.onDeleteFingerprints(list.toTypedArray())
        }
    }

    override fun onDeleteFaces(list: List<Face>) {
        trying.invoke(javaClass, "onDeleteFaces size ${list.size}") {
            log.info(javaClass, "onDeleteFaces")
            callBack?.onDeleteFaces(list.toTypedArray())
        }
    }

    override fun onDeletePalms(list: List<Palm>) {
        trying.invoke(javaClass, "onDeletePalms size ${list.size}") {
            log.info(javaClass, "onDeletePalms")
            callBack?.onDeletePalms(list.toTypedArray())
        }
    }

    override fun onDeleteMessages(list: List<Sms>) {
        trying.invoke(javaClass, "onDeleteMessages size ${list.size}") {
            log.info(javaClass, "onDeleteMessages")
            // Only cmdId, uid and startTime come from the entity; the uid falls back to 0, and the
            // text and the two numeric fields are fixed as "", 0 and 1.
            callBack?.onDeleteMessages(list.map {
                ShortMessage(
                    it.cmdId,
                    it.uid.toIntOrNull()
                        ?: 0,
                    "",
                    0,
                    it.startTime,
                    1
                )
            }.toTypedArray())
        }
    }

    override fun onDeleteUserMessages(list: List<UserSms>) {
        trying.invoke(javaClass, "onDeleteUserMessages size ${list.size}") {
            log.info(javaClass, "onDeleteUserMessages")
            callBack?.onDeletePersonalMessages(list.map {
                PersonalShortMessage(
                    it.cmdId,
                    it.uid.toIntOrNull() ?: 0,
                    it.pin
                )
            }.toTypedArray())
        }
    }

    override fun onDeleteWorkCodes(list: List<WorkCode>) {
        trying.invoke(javaClass, "onDeleteWorkCodes size ${list.size}") {
            log.info(javaClass, "onDeleteWorkCodes")
            callBack?.onDeleteWorkCodes(list.map {
                // An unparsable pin becomes 0 here, unlike the -1 used on update.
                com.quanetia.android.lcdkpushaidl.WorkCode(
                    it.cmdId, it.pin.toIntOrNull() ?: 0, it.code, it.name
                )
            }.toTypedArray())
        }
    }

    override fun onDeleteUserPics(list: List<UserPic>) {
        trying.invoke(javaClass, "onDeleteUserPics size ${list.size}") {
            log.info(javaClass, "onDeleteUserPics")
            callBack?.onDeleteUserPhotos(list.map {
                // Only cmdId and pin are sent; the numeric field is 0 and the photo content is
                // null.
                UserPhoto(
                    it.cmdId,
                    it.pin,
                    0,
                    null
                )
            }.toTypedArray())
        }
    }

    override fun onEnrollFingerPrint(cmdId: String, enroll: EnrollUserFingerPrint) {
        // Runs outside trying, so anything the callback throws reaches the caller of this method;
        // fid, retry and overwrite each fall back to 0 when not numeric.
        log.info(javaClass, "onEnrollFingerPrint: $enroll")
        callBack?.onEnrollFingerPrint(
            cmdId,
            RemoteFingerprintEnroll(
                enroll.pin,
                enroll.fid.toIntOrNull() ?: 0,
                enroll.retry.toIntOrNull() ?: 0,
                enroll.overwrite.toIntOrNull() ?: 0
            )
        )
    }

    override fun onEnrollCardNumber(cmdId: String, enroll: EnrollCardNumber) {
        // Also outside trying; an unparsable retry becomes 0.
        log.info(javaClass, "onEnrollCardNumber: $enroll")
        callBack?.onEnrollCardNumber(
            cmdId,
            RemoteCardEnroll(enroll.pin, enroll.retry.toIntOrNull() ?: 0)
        )
    }

    override fun onRequestAttendanceRecordsFromTimeStampSync(attlogStamp: String) {
        // The timestamp string is passed through unparsed and also appears in the log label.
        trying.invoke(
            javaClass,
            "onRequestAttendanceRecordsFromTimeStampSync $attlogStamp",
            OnRequestAttendanceRecordsFromTimeStampSync(attlogStamp)
        )
    }

    override fun onRequestAttendancePhotosFromTimeStampSync(serverStamp: String) {
        trying.invoke(
            javaClass,
            "onRequestAttendancePhotosFromTimeStampSync $serverStamp",
            OnRequestAttendancePhotosFromTimeStampSync(serverStamp)
        )
    }

    override fun onRequestUsersFromTimeStampSync(stampOperlog: String) {
        trying.invoke(
            javaClass,
            "onRequestUsersFromTimeStampSync  $stampOperlog",
            OnRequestUsersFromTimeStampSync(stampOperlog)
        )
    }

    override fun onRequestUserPicturesFromTimeStampSync(stampOperlog: String) {
        trying.invoke(
            javaClass,
            "onRequestUserPicturesFromTimeStampSync $stampOperlog",
            OnRequestUserPicturesFromTimeStampSync(stampOperlog)
        )
    }

    override fun onRequestFingerPrintsFromTimeStampSync(stampOperlog: String) {
        trying.invoke(
            javaClass,
            "onRequestFingerPrintsFromTimeStampSync $stampOperlog",
            OnRequestFingerPrintsFromTimeStampSync(stampOperlog)
        )
    }

    override fun onRequestBioDataFromTimeStampSync(bioStamp: String) {
        trying.invoke(
            javaClass,
            "onRequestBioDataFromTimeStampSync $bioStamp",
            OnRequestBioDataFromTimeStampSync(bioStamp)
        )
    }

    override fun onTimeZoneSync(tz: TimeZone) {
        // The time zone ID, for example "Europe/Madrid", is included in the log label.
        trying.invoke(javaClass, "onTimeZoneSync ${tz.id}", OnTimeZoneSync(tz))
    }

    override fun onTimeSync(date: Date): Int {
        // The Int that invokei returns is passed back to the push layer as the sync result; 0 is
        // supplied to invokei alongside the label.
        return trying.invokei(javaClass, "onTimeSync $date", 0, OnTimeSync(date))
    }

    override fun onLogError(error: String) {
        log.error(javaClass, "onLogError $error")
    }

    override fun onLogDebug(debug: String) {
        log.info(javaClass, "onLogDebug $debug")
    }

    override fun onCommandReceived(cmd: String) {
        // Only the first 1000 characters are logged, so a 5000-character command shows its first
        // 1000; onCommandSent logs the whole text.
        log.info(javaClass, "<---- ${cmd.take(1000)}")
    }

    override fun onCommandSent(cmd: String) {
        log.info(javaClass, "onCommandSent $cmd")
    }

    override fun onReboot(cmdId: String) {
        trying.invoke(javaClass, "onReboot") {
            log.info(javaClass, "onReboot")
            // Skipped with no callback set, so the reboot request then has no effect.
            callBack?.onReboot(cmdId)
        }
    }

    /**
     * Returned for every version field when there is no callback or its getter returns null.
     */
    private val defaultSoftwareVersion = "1.0.0.0"
    override fun onGetDeviceInfo(): PushInfoResponse {
        // A local copy, so clearing it after a DeadObjectException affects only this call; the
        // shared field keeps the dead callback, and the next call tries it again.
        var callBack = callBack
        // Only this first query catches DeadObjectException, turning a dead remote process into
        // "not supported" (false); with no callback at all the flag defaults to true. A dead
        // callback is not queried again here, so the values that follow take their defaults.
        val isFingerPrintSupported = try {
            callBack?.isFingerPrintSupported
        } catch (ex: DeadObjectException) {
            log.error(javaClass, "Error fatal isFingerPrintSupported ${ex.message}")
            callBack = null
            false
        } ?: true
        // These later queries are not guarded, so if the first query succeeded and the remote
        // process dies afterwards, the exception propagates out of this method.
        val isFaceDetectionSupported = callBack?.isFaceDetectionSupported ?: true
        val isPalmDetectionSupported = callBack?.isPalmDetectionSupported ?: true
        val firmwareVersion = callBack?.firmwareVersion ?: defaultSoftwareVersion
        val usersCount = callBack?.usersCount ?: 0
        val attendanceRecordsCount = callBack?.attendanceRecordsCount ?: 0
        val fingerPrintsCount = callBack?.fingerPrintsCount ?: 0
        val palmsCount = callBack?.palmsCount ?: 0
        val facesCount = callBack?.facesCount ?: 0
        val fingerPrintVersionAlgorihm = callBack?.fingerprintVersionAlgorihm
            ?: defaultSoftwareVersion
        val faceVersionAlgorihm = callBack?.faceVersionAlgorihm
            ?: defaultSoftwareVersion
        val palmVersionAlgorihm = callBack?.palmVersionAlgorihm
            ?: defaultSoftwareVersion
        // Defaults to false without a callback, unlike the three capability flags, which default
        // to true.
        val userPhotoSupported = (callBack?.isUserPhotoSupported ?: false)
        // Ten colon-separated flags: position 2 is fingerprint, 9 is palm and 10 is face.
        // Fingerprint yes, palm no, face yes gives "0:1:0:0:0:0:0:0:0:1".
        val machineInfo =
            "0:${isFingerPrintSupported.toIntString()}:0:0:0:0:0:0:${isPalmDetectionSupported.toIntString()}:${isFaceDetectionSupported.toIntString()}"
        val macEpushInfo =
            "0:0:0:0:0:0:0:0:0:${isFaceDetectionSupported.toIntString()}"
        // Counts in the same positions: 120 fingerprints, 0 palms and 35 faces give
        // "0:120:0:0:0:0:0:0:0:35".
        val machine48Info =
            "0:$fingerPrintsCount:0:0:0:0:0:0:$palmsCount:$facesCount"
        // Algorithm versions in the same positions, with defaultSoftwareVersion in any slot the
        // callback does not fill.
        val macEpush48Info = "0:$fingerPrintVersionAlgorihm:0:0:0:0:0:0:$palmVersionAlgorihm:$faceVersionAlgorihm"
        return PushInfoResponse(
            firmwareVersion,
            fingerPrintVersionAlgorihm,
            usersCount,
            attendanceRecordsCount,
            fingerPrintsCount,
            facesCount,
            fingerPrintVersionAlgorihm,
            faceVersionAlgorihm,
            isFingerPrintSupported.toIntString(),
            isFaceDetectionSupported.toIntString(),
            "1",
            isFaceDetectionSupported.toIntString(),
            if (userPhotoSupported) "1" else "0",
            "1.0.6.6",
            machineInfo,
            macEpushInfo,
            machine48Info,
            macEpush48Info
        )
    }

    override fun onRequestDeviceInfo(): PushRequestInfo {
        return trying.invokeo(javaClass, "onRequestDeviceInfo") {
            log.info(javaClass, "onRequestDeviceInfo")
            PushRequestInfo(
                callBack?.firmwareVersion ?: defaultSoftwareVersion,
                callBack?.usersCount?.toString() ?: "0",
                callBack?.fingerPrintsCount?.toString() ?: "0",
                callBack?.attendanceRecordsCount?.toString() ?: "0",
                callBack?.ipAddress ?: "127.0.0.1",
                callBack?.fingerprintVersionAlgorihm ?: defaultSoftwareVersion,
                callBack?.faceVersionAlgorihm ?: defaultSoftwareVersion,
                callBack?.requiredFacesCount?.toString() ?: "0",
                callBack?.facesCount?.toString() ?: "0"
            )
        }!!
    }

    override fun isPushCommsEnabled(): Boolean {
        // The Boolean that invokeb returns is passed back to the push layer as it is.
        return trying.invokeb(javaClass, "isPushCommsEnabled", IsPushCommsEnabled())
    }

    /**
     * Maps true to "1" and false to "0" for the flags in the device-info strings.
     */
    fun Boolean.toIntString(): String = if (this) "1" else "0"

}
