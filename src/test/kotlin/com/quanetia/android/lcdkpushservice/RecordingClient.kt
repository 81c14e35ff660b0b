/*
 * Stands in for a client app on the far side of the push service's binder. Each event callback is
 * logged by name, with its arguments, into a list that tests read with of, or wait on with await;
 * the query methods answer fixed values instead. await polls through the file-level waitFor until
 * enough calls of one name have arrived or ten seconds pass. Callbacks can come from other threads
 * while the test thread reads, which is why the log is a copy-on-write list. Array arguments are
 * stored as lists so that recorded calls compare by content in assertions.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.AccessGroup
import com.quanetia.android.lcdkpushaidl.AccessHoliday
import com.quanetia.android.lcdkpushaidl.AccessTimePeriod
import com.quanetia.android.lcdkpushaidl.BioPhoto
import com.quanetia.android.lcdkpushaidl.Face
import com.quanetia.android.lcdkpushaidl.FingerPrint
import com.quanetia.android.lcdkpushaidl.ICallbackStatus
import com.quanetia.android.lcdkpushaidl.Palm
import com.quanetia.android.lcdkpushaidl.PersonalShortMessage
import com.quanetia.android.lcdkpushaidl.RemoteCardEnroll
import com.quanetia.android.lcdkpushaidl.RemoteFingerprintEnroll
import com.quanetia.android.lcdkpushaidl.ShortMessage
import com.quanetia.android.lcdkpushaidl.ShortcutKey
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate
import com.quanetia.android.lcdkpushaidl.User
import com.quanetia.android.lcdkpushaidl.UserPhoto
import com.quanetia.android.lcdkpushaidl.WorkCode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The client app's side of the binder: records (and, if asked, prints) every callback it gets,
 * and answers the device queries with fixed values.
 */
class RecordingClient(private val print: Boolean = false) : ICallbackStatus.Stub() {
    /**
     * Each entry is a callback's name with its arguments in call order. Because it is a
     * CopyOnWriteArrayList, tests can filter it while callbacks append from other threads, without
     * a ConcurrentModificationException.
     */
    val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()

    /**
     * An array passed here without a spread operator arrives as a single vararg element, so it can
     * be converted by itself.
     */
    private fun rec(name: String, vararg args: Any?) {
        // Arrays compare by identity, so assertEquals on a recorded array would fail even when the
        // contents match. A null array stays null. Only object arrays are converted: a ByteArray
        // is not an Array<*> and is kept as it is.
        val values = args.map { if (it is Array<*>) it.toList() else it }
        calls += name to values
        if (print) println("client <- $name $values")
    }

    /** The arguments of every call of [name], oldest first. */
    fun of(name: String): List<List<Any?>> = calls.filter { it.first == name }.map { it.second }

    /** Waits until [name] was called at least [count] times and returns those calls. */
    fun await(name: String, count: Int = 1): List<List<Any?>> {
        // The failure message lists every callback name recorded so far, so a timeout shows what
        // did arrive. of(name) is evaluated again on each poll. The result can hold more than
        // count calls if more arrived before the final of call.
        waitFor("$name x$count, got ${calls.map { it.first }}") { of(name).size >= count }
        return of(name)
    }

    /**
     * Fixed at true, so this client never reports its comms as disabled.
     */
    override fun isCommsEnabled() = true
    override fun onChangeConnectionStatus(status: Int) = rec("onChangeConnectionStatus", status)
    override fun onUnknownCommand(cmdId: String?, name: String?, rawCmd: String?) = rec("onUnknownCommand", cmdId, name, rawCmd)
    override fun onReboot(cmdId: String?) = rec("onReboot", cmdId)
    override fun onClearBioData(cmdId: String?) = rec("onClearBioData", cmdId)
    override fun onClearData(cmdId: String?) = rec("onClearData", cmdId)
    override fun onClearLog(cmdId: String?) = rec("onClearLog", cmdId)
    override fun onClearPhoto(cmdId: String?) = rec("onClearPhoto", cmdId)
    override fun onSetOption(cmdId: String?, key: String?, value: String?) = rec("onSetOption", cmdId, key, value)
    /**
     * Records the sync first, then returns 0 to the service, whatever the time passed in.
     */
    override fun onTimeSync(time: Long): Int = 0.also { rec("onTimeSync", time) }
    override fun onTimeZoneSync(timeZoneId: String?) = rec("onTimeZoneSync", timeZoneId)
    override fun onRequestUsersFromTimeStampSync(stamp: Long) = rec("onRequestUsersFromTimeStampSync", stamp)
    override fun onRequestUserPicturesFromTimeStampSync(stamp: Long) = rec("onRequestUserPicturesFromTimeStampSync", stamp)
    override fun onRequestFingerPrintsFromTimeStampSync(stamp: Long) = rec("onRequestFingerPrintsFromTimeStampSync", stamp)
    override fun onRequestBioDataFromTimeStampSync(stamp: Long) = rec("onRequestBioDataFromTimeStampSync", stamp)
    override fun onRequestAttendanceRecordsFromTimeStampSync(stamp: Long, count: Int) = rec("onRequestAttendanceRecordsFromTimeStampSync", stamp, count)
    override fun onRequestAttendancePhotosFromTimeStampSync(stamp: Long) = rec("onRequestAttendancePhotosFromTimeStampSync", stamp)
    override fun onQueryUsers(cmdId: String?, pin: String?) = rec("onQueryUsers", cmdId, pin)
    override fun onQueryFingerprints(cmdId: String?, pin: String?, fid: String?) = rec("onQueryFingerprints", cmdId, pin, fid)
    override fun onQueryUnifiedTemplates(cmdId: String?, type: String?, pin: String?, no: String?) = rec("onQueryUnifiedTemplates", cmdId, type, pin, no)
    override fun onQueryAttendanceRecords(cmdId: String?, from: Long, to: Long) = rec("onQueryAttendanceRecords", cmdId, from, to)
    override fun onQueryAttendancePhotos(cmdId: String?, from: Long, to: Long) = rec("onQueryAttendancePhotos", cmdId, from, to)
    override fun onUpdateUsers(users: Array<out User>?) = rec("onUpdateUsers", users)
    override fun onUpdateUserPhotos(photos: Array<out UserPhoto>?) = rec("onUpdateUserPhotos", photos)
    override fun onUpdateFingerprints(fingerprints: Array<out FingerPrint>?) = rec("onUpdateFingerprints", fingerprints)
    override fun onUpdateFaces(faces: Array<out Face>?) = rec("onUpdateFaces", faces)
    override fun onUpdatePalms(palms: Array<out Palm>?) = rec("onUpdatePalms", palms)
    override fun onUpdateUnifiedTemplates(templates: Array<out UnifiedTemplate>?) = rec("onUpdateUnifiedTemplates", templates)
    override fun onUpdateBioPhotos(bioPhotos: Array<out BioPhoto>?) = rec("onUpdateBioPhotos", bioPhotos)
    override fun onUpdateMessages(messages: Array<out ShortMessage>?) = rec("onUpdateMessages", messages)
    override fun onUpdatePersonalMessages(messages: Array<out PersonalShortMessage>?) = rec("onUpdatePersonalMessages", messages)
    override fun onUpdateWorkCodes(workCodes: Array<out WorkCode>?) = rec("onUpdateWorkCodes", workCodes)
    override fun onUpdateShortcutKeys(shortcutKeys: Array<out ShortcutKey>?) = rec("onUpdateShortcutKeys", shortcutKeys)
    override fun onUpdateAccessGroups(accessGroups: Array<out AccessGroup>?) = rec("onUpdateAccessGroups", accessGroups)
    override fun onUpdateAccessHolidays(accessHolidays: Array<out AccessHoliday>?) = rec("onUpdateAccessHolidays", accessHolidays)
    override fun onUpdateAccessTimePeriods(accessTimePeriods: Array<out AccessTimePeriod>?) = rec("onUpdateAccessTimePeriods", accessTimePeriods)
    override fun onDeleteUsers(users: Array<out User>?) = rec("onDeleteUsers", users)
    override fun onDeleteUserPhotos(photos: Array<out UserPhoto>?) = rec("onDeleteUserPhotos", photos)
    override fun onDeleteFingerprints(fingerprints: Array<out FingerPrint>?) = rec("onDeleteFingerprints", fingerprints)
    override fun onDeleteFaces(faces: Array<out Face>?) = rec("onDeleteFaces", faces)
    override fun onDeletePalms(palms: Array<out Palm>?) = rec("onDeletePalms", palms)
    override fun onDeleteUnifiedTemplates(templates: Array<out UnifiedTemplate>?) = rec("onDeleteUnifiedTemplates", templates)
    override fun onDeleteBioPhotos(bioPhotos: Array<out BioPhoto>?) = rec("onDeleteBioPhotos", bioPhotos)
    override fun onDeleteMessages(messages: Array<out ShortMessage>?) = rec("onDeleteMessages", messages)
    override fun onDeletePersonalMessages(messages: Array<out PersonalShortMessage>?) = rec("onDeletePersonalMessages", messages)
    override fun onDeleteWorkCodes(workCodes: Array<out WorkCode>?) = rec("onDeleteWorkCodes", workCodes)
    override fun onEnrollFingerPrint(cmdId: String?, enroll: RemoteFingerprintEnroll?) = rec("onEnrollFingerPrint", cmdId, enroll)
    override fun onEnrollCardNumber(cmdId: String?, enroll: RemoteCardEnroll?) = rec("onEnrollCardNumber", cmdId, enroll)
    /**
     * Palm detection is the only capability reported as unsupported, and isHttps is fixed at
     * false.
     */
    override fun isFingerPrintSupported() = true
    override fun isFaceDetectionSupported() = true
    override fun isPalmDetectionSupported() = false
    override fun isUserPhotoSupported() = true
    override fun isHttps() = false
    /**
     * Fixed device identity. getIpServer and getPort do not follow the address and port the tests
     * pass to start, which point at the stub server.
     */
    override fun getFirmwareVersion() = "2.1.0"
    override fun getIpAddress() = "10.0.0.7"
    override fun getIpServer() = "127.0.0.1"
    override fun getPort() = 8080
    /**
     * UploadsTest expects MajorVer and MinorVer in BIODATA lines to come from the first two parts
     * of these strings: 10 and 0 for fingerprints, 58 and 1 for faces, 12 and 3 for palms.
     */
    override fun getFingerprintVersionAlgorihm() = "10.0.0.1"
    override fun getFaceVersionAlgorihm() = "58.1.0.0"
    override fun getPalmVersionAlgorihm() = "12.3.0.0"
    /**
     * Fixed counts. getPalmsCount and getRequiredFacesCount return Int while the others return
     * Long; the overrides must match the interface's types.
     */
    override fun getUsersCount() = 5L
    override fun getAttendanceRecordsCount() = 7L
    override fun getFingerPrintsCount() = 11L
    override fun getFacesCount() = 3L
    override fun getPalmsCount() = 0
    override fun getRequiredFacesCount() = 1
}

/** Polls [condition] for up to ten seconds. */
fun waitFor(what: String, condition: () -> Boolean) {
    // The deadline is taken once, so the ten seconds bound the whole wait, not each poll.
    val end = System.currentTimeMillis() + 10_000
    // The condition is tested before the deadline. A condition that is already true returns at
    // once and never fails.
    while (!condition()) {
        // check throws IllegalStateException with the what text, which fails the waiting test.
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Sleeps 20 ms between polls so the loop does not spin while other threads do the work.
        Thread.sleep(20)
    }
}
