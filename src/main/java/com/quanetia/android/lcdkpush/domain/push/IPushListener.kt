/*
 * Declares the callbacks through which push-protocol events reach an implementer: logging,
 * connection status changes, device info requests, time-stamped pull requests, and handlers for
 * update, delete, enroll, option, query, clear, time, reboot and unknown commands. Handlers that
 * take a cmdId get the id of the server command that triggered them, while list handlers get
 * batches of parsed entities.
 */
package com.quanetia.android.lcdkpush.domain.push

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
import com.quanetia.android.lcdkpushaidl.Face
import com.quanetia.android.lcdkpushaidl.FingerPrint
import com.quanetia.android.lcdkpushaidl.ICallbackStatus
import com.quanetia.android.lcdkpushaidl.Palm
import java.util.Date
import java.util.TimeZone

interface IPushListener {

    /**
     * The listener is nullable, so implementations must accept null here.
     */
    fun setListener(listener: ICallbackStatus?)

    fun isPushCommsEnabled(): Boolean

    fun onLogDebug(debug: String)

    fun onLogError(error: String)

    //连接状态
    fun onChangeConnectionStatus(status: Int)

    //请求信息
    fun onRequestDeviceInfo(): PushRequestInfo

    //请求数据（拉取）
    fun onRequestUsersFromTimeStampSync(stampOperlog: String)

    /**
     * Like the user request above, each pull request takes a timestamp string marking where that
     * data kind's sync should start.
     */
    fun onRequestUserPicturesFromTimeStampSync(stampOperlog: String)

    fun onRequestFingerPrintsFromTimeStampSync(stampOperlog: String)

    fun onRequestBioDataFromTimeStampSync(stampOperlog: String)

    /**
     * Attendance records take an attlog stamp and photos a server stamp, separate from the
     * operation-log stamp used by the requests above.
     */
    fun onRequestAttendanceRecordsFromTimeStampSync(attlogStamp: String)

    fun onRequestAttendancePhotosFromTimeStampSync(serverStamp: String)

    //更新数据（上报）
    fun onUpdateEmployees(list: List<UserInfo>)

    /**
     * Fingerprints, palms and faces arrive as the AIDL types FingerPrint, Palm and Face; the other
     * update lists use the local entity classes.
     */
    fun onUpdateFingerPrints(list: List<FingerPrint>)

    fun onUpdatePalms(list: List<Palm>)

    fun onUpdateFaces(list: List<Face>)

    fun onUpdateUserPics(list: List<UserPic>)

    fun onUpdateUnifiedTmps(list: List<UnifiedTmp>)

    fun onUpdateMessages(list: List<Sms>)

    fun onUpdateUserMessages(list: List<UserSms>)

    fun onUpdateBioPhotos(list: List<ComparisonPhoto>)

    fun onUpdateShortcutKey(list: List<ShortcutKey>)

    fun onUpdateWorkCodes(list: List<WorkCode>)

    //删除数据
    fun onDeleteEmployees(list: List<UserInfo>)

    /**
     * Delete handlers reuse the element types of the matching update handlers.
     */
    fun onDeletePalms(list: List<Palm>)

    fun onDeleteFingerPrints(list: List<FingerPrint>)

    fun onDeleteFaces(list: List<Face>)

    fun onDeleteUserPics(list: List<UserPic>)

    fun onDeleteUnifiedTmps(list: List<UnifiedTmp>)

    fun onDeleteMessages(list: List<Sms>)

    fun onDeleteUserMessages(list: List<UserSms>)

    fun onDeleteBioPhotos(list: List<ComparisonPhoto>)

    fun onDeleteWorkCodes(list: List<WorkCode>)

    //其他单向命令
    fun onEnrollFingerPrint(cmdId: String, enroll: EnrollUserFingerPrint)

    /**
     * The enroll and set-option commands carry the server cmdId next to their payload.
     */
    fun onEnrollCardNumber(cmdId: String, enroll: EnrollCardNumber)

    fun onSetOption(cmdId: String, key: String, value: String)

    /**
     * Query handlers take lists of entities instead of a cmdId, except the attendance-record query
     * further down.
     */
    fun onQueryUnifiedTmps(list: List<UnifiedTmp>)

    fun onClearPhoto(cmdId: String)

    fun onUpdateAccessTimePeriod(list: List<AccessTimePeriod>)

    fun onUpdateAccessHoliday(list: List<AccessHoliday>)

    fun onUpdateAccessGroup(list: List<AccessGroup>)

    fun onClearBioData(cmdId: String)

    fun onQueryFingerPrints(list: List<FingerTmp>)

    fun onQueryEmployees(list: List<UserInfo>)

    fun onClearData(cmdId: String)

    fun onClearLog(cmdId: String)

    /**
     * The time zone arrives as a java.util.TimeZone, separate from the Date given to onTimeSync.
     */
    fun onTimeZoneSync(tz: TimeZone)

    /**
     * Unlike the other command handlers, onTimeSync returns an Int to its caller.
     */
    fun onTimeSync(date: Date): Int

    fun onReboot(cmdId: String)

    /**
     * Either bound of the attendance-record query may be null.
     */
    fun onQueryAttendanceRecords(cmdId: String, from: Date?, to: Date?)

    fun onQueryAttendancePhotos(list: List<AttendancePhotoRecord>)

    fun onCommandReceived(cmd: String)

    fun onCommandSent(cmd: String)

    /**
     * Unknown and not-implemented commands both get the cmdId, the command name and the raw
     * command text; onUnknownCommand matches the three-string callback that
     * GetCommand.getMainCommand takes.
     */
    fun onUnknownCommand(cmdId: String, name: String, rawCmd: String)

    fun onNotImplemented(cmdId: String, name: String, rawCmd: String)

    /**
     * Returns a PushInfoResponse, a different type from the PushRequestInfo given by
     * onRequestDeviceInfo.
     */
    fun onGetDeviceInfo(): PushInfoResponse

}
