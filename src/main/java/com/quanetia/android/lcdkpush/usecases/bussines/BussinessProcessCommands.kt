/*
 * Routes one batch of server commands for a device, identified by sn, to an IPushListener and
 * reports how much data work the batch queued. invoke walks the commands in order. Info, reboot,
 * check, clear, enroll and option commands reach the listener at once, while data update, delete
 * and query commands are only collected into a per-call DataList keyed by action and entity name.
 * After the loop, notify hands each collected group to the listener as one list per entity type:
 * deletes first, then updates, then queries. The caller's PushControlStatus is shared state:
 * isSynchronized decides when the information exchange starts again, and needSendDeviceInfo is
 * raised whenever user or biometric data may have changed.
 */
package com.quanetia.android.lcdkpush.usecases.bussines

import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.domain.push.cmds.CmdCheck
import com.quanetia.android.lcdkpush.domain.push.cmds.CmdEnrollFp
import com.quanetia.android.lcdkpush.domain.push.cmds.CmdEnrollMf
import com.quanetia.android.lcdkpush.domain.push.cmds.CmdInfo
import com.quanetia.android.lcdkpush.domain.push.cmds.CmdReboot
import com.quanetia.android.lcdkpush.domain.push.cmds.CmdSetOption
import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd
import com.quanetia.android.lcdkpush.domain.push.cmds.clear.CmdClear
import com.quanetia.android.lcdkpush.domain.push.cmds.clear.CmdClearBioData
import com.quanetia.android.lcdkpush.domain.push.cmds.clear.CmdClearData
import com.quanetia.android.lcdkpush.domain.push.cmds.clear.CmdClearLog
import com.quanetia.android.lcdkpush.domain.push.cmds.clear.CmdClearPhoto
import com.quanetia.android.lcdkpush.domain.push.cmds.data.CmdData
import com.quanetia.android.lcdkpush.domain.push.cmds.data.CmdDataDelete
import com.quanetia.android.lcdkpush.domain.push.cmds.data.CmdDataQuery
import com.quanetia.android.lcdkpush.domain.push.cmds.data.CmdDataUnknown
import com.quanetia.android.lcdkpush.domain.push.cmds.data.CmdDataUpdate
import com.quanetia.android.lcdkpush.domain.push.cmds.data.DataList
import com.quanetia.android.lcdkpush.domain.push.entities.AccessGroup
import com.quanetia.android.lcdkpush.domain.push.entities.AccessHoliday
import com.quanetia.android.lcdkpush.domain.push.entities.AccessTimePeriod
import com.quanetia.android.lcdkpush.domain.push.entities.AttendancePhotoRecord
import com.quanetia.android.lcdkpush.domain.push.entities.AttendanceRecord
import com.quanetia.android.lcdkpush.domain.push.entities.ComparisonPhoto
import com.quanetia.android.lcdkpush.domain.push.entities.EnrollCardNumber
import com.quanetia.android.lcdkpush.domain.push.entities.EnrollUserFingerPrint
import com.quanetia.android.lcdkpush.domain.push.entities.Entity
import com.quanetia.android.lcdkpush.domain.push.entities.EntityDataList
import com.quanetia.android.lcdkpush.domain.push.entities.FingerTmp
import com.quanetia.android.lcdkpush.domain.push.entities.ShortcutKey
import com.quanetia.android.lcdkpush.domain.push.entities.Sms
import com.quanetia.android.lcdkpush.domain.push.entities.UnifiedTmp
import com.quanetia.android.lcdkpush.domain.push.entities.UserInfo
import com.quanetia.android.lcdkpush.domain.push.entities.UserPic
import com.quanetia.android.lcdkpush.domain.push.entities.UserSms
import com.quanetia.android.lcdkpush.domain.push.entities.WorkCode
import com.quanetia.android.lcdkpush.protopush.PushControlStatus
import com.quanetia.android.lcdkpush.usecases.parsers.ParseSetOptionCommand
import com.quanetia.android.lcdkpush.usecases.responses.ResponseToServer
import com.quanetia.android.lcdkpushaidl.FingerPrint

/**
 * Holds only the collaborators for dispatching. All per-batch state lives in the DataList made
 * inside invoke, so between calls an instance keeps nothing apart from what it writes into the
 * PushControlStatus it is given.
 */
class BussinessProcessCommands internal constructor(
    private val bussinesInitializeInformationExchange: BussinesInitializeInformationExchange,
    private val parseSetOptionCommand: ParseSetOptionCommand,
    private val bussinesResponseInfoToServer: BussinesResponseInfoToServer,
    private val responseToServer: ResponseToServer,
    private val listener: IPushListener,

    ) {
    /**
     * Returns the size the DataList reports once all commands are sorted, read before the list is
     * cleared. A batch with no data update, delete or query commands returns 0, even if it held
     * reboot or info commands.
     */
    suspend operator fun invoke(
        sn: String,
        controlStatus: PushControlStatus,
        cmds: List<Cmd>
    ): Int {
        // A fresh DataList per call means queued data commands are delivered at the end of this
        // call and never carried into the next batch.
        val dataList = DataList()
        // An empty batch doubles as an idle poll. If the device is not yet synchronized, the
        // information exchange starts here, so a device that was rebooted or never synced resumes
        // the exchange even when the server has nothing to send.
        if (cmds.isEmpty() && !controlStatus.isSynchronized.get()) {
            bussinesInitializeInformationExchange(sn = sn)
        }
        for (cmd in cmds) {
            when (cmd.name) {
                CmdInfo.NAME -> {
                    // The info reply is sent before the synchronization check, so the response to
                    // this command precedes any exchange this branch starts.
                    bussinesResponseInfoToServer(sn, cmd, listener )
                    if (!controlStatus.isSynchronized.get()) {
                        bussinesInitializeInformationExchange(sn = sn)
                    }
                }

                CmdReboot.NAME -> {
                    // Clearing the flag before notifying the listener makes the next empty batch
                    // or info command start the information exchange again.
                    controlStatus.isSynchronized.set(false)
                    listener?.onReboot(cmd.cmdId)
                }

                CmdCheck.NAME -> {
                    // Unlike the info branch, this one answers and then starts the exchange every
                    // time, whatever isSynchronized holds.
                    responseToServer(sn,cmd)
                    bussinesInitializeInformationExchange(sn = sn)
                }

                CmdData.NAME -> {
                    // The action string picks the handler. An action that matches none of the four
                    // branches falls through this inner when with no effect and no listener call.
                    when ((cmd as CmdData).action) {
                        CmdDataUpdate.ACTION -> {
                            // Update, delete and query only queue the command here; nothing
                            // reaches the listener for them until notify runs after the loop.
                            updateData(sn,cmd as CmdDataUpdate,dataList,listener)
                        }

                        CmdDataDelete.ACTION -> {
                            deleteData(sn,cmd as CmdDataDelete,dataList,listener)
                        }

                        CmdDataQuery.ACTION -> {
                            queryData(sn, cmd as CmdDataQuery, dataList,listener)
                        }

                        CmdDataUnknown.ACTION -> {
                            listener?.onUnknownCommand(cmd.cmdId, cmd.name, cmd.toString())
                        }
                    }
                }
                CmdClear.NAME -> {
                    // The flag below is raised even when clear matches no subtype and the listener
                    // gets no call.
                    clear(sn, cmd as CmdClear, listener)
                    controlStatus.needSendDeviceInfo = true
                }

                CmdEnrollFp.NAME -> {
                    // Both casts must hold. A command with this name but another entity type
                    // throws ClassCastException, and the rest of the batch is not processed.
                    listener?.onEnrollFingerPrint(cmd.cmdId, (cmd as CmdEnrollFp).entity as EnrollUserFingerPrint)
                }

                CmdEnrollMf.NAME -> {
                    listener?.onEnrollCardNumber(cmd.cmdId, (cmd as CmdEnrollMf).entity as EnrollCardNumber)
                }

                CmdSetOption.NAME -> {
                    // The parser turns the command parameters into a pair whose first and second
                    // parts go to onSetOption. A null result is reported as an unknown command
                    // instead.
                    val pair = parseSetOptionCommand(cmd.params)
                    if (pair != null) {
                        listener?.onSetOption(cmd.cmdId, pair.first, pair.second)
                    } else {
                        listener?.onUnknownCommand(cmd.cmdId, cmd.name, cmd.toString())
                    }
                }

                else -> {
                    // Any command name not matched above is reported back with its id and text
                    // form rather than silently ignored.
                    listener?.onNotImplemented(cmd.cmdId, cmd.name, cmd.toString())
                }
            }
        }
        // hand the queued data commands to the listener, if any
        val size = dataList.size()
        // size was read once before this check, so the returned value still reflects the queued
        // work after clear empties the list.
        if (dataList.size() > 0) {
            notify(sn, dataList, controlStatus)
            dataList.clear()
        }
        return size
    }

    /**
     * The listener is nullable here. With no listener, or a CmdClear of none of the four subtypes,
     * nothing is called.
     */
    private suspend fun clear(sn:String, cmd: CmdClear, listener: IPushListener?) {
        listener?.apply {
            when (cmd) {
                is CmdClearBioData -> {
                    onClearBioData(cmd.cmdId)
                }

                is CmdClearData -> {
                    onClearData(cmd.cmdId)
                }

                is CmdClearLog -> {
                    onClearLog(cmd.cmdId)
                }

                is CmdClearPhoto -> {
                    onClearPhoto(cmd.cmdId)
                }
            }
        }
    }

    /**
     * Query accepts its own set of entity types: AttendanceRecord and AttendancePhotoRecord are
     * accepted only here, while ComparisonPhoto and the access entities are not. Each accepted
     * query is stored with its command id under the query action and the entity's name. Any other
     * entity is reported as not implemented at once, so that report reaches the listener before
     * the queued data commands of the same batch.
     */
    private suspend fun queryData(sn: String, cmd: CmdDataQuery, dataList: DataList, listener: IPushListener?) {
        when (cmd.entity) {
            is AttendanceRecord -> {
                dataList.put(
                    CmdDataQuery.ACTION,
                    AttendanceRecord.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is UserInfo -> {
                dataList.put(
                    CmdDataQuery.ACTION,
                    UserInfo.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is FingerTmp -> {
                dataList.put(
                    CmdDataQuery.ACTION,
                    FingerTmp.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is Sms -> {
                dataList.put(
                    CmdDataQuery.ACTION,
                    Sms.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is WorkCode -> {
                dataList.put(
                    CmdDataQuery.ACTION,
                    WorkCode.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is UserPic -> {
                dataList.put(
                    CmdDataQuery.ACTION,
                    UserPic.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is UserSms -> {
                dataList.put(
                    CmdDataQuery.ACTION,
                    UserSms.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is AttendancePhotoRecord -> {
                dataList.put(
                    CmdDataQuery.ACTION,
                    AttendancePhotoRecord.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is UnifiedTmp -> {
                dataList.put(
                    CmdDataQuery.ACTION,
                    UnifiedTmp.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            else -> {
                listener?.onNotImplemented(cmd.cmdId, cmd.name, cmd.toString())
            }
        }
    }

    /**
     * Delete accepts user, template, comparison photo, message, work code and picture entities.
     * Access entities, shortcut keys and attendance types are not queued through this path and are
     * reported as not implemented straight away.
     */
    private suspend fun deleteData(sn: String, cmd: CmdDataDelete, dataList: DataList, listener: IPushListener?) {
        when (cmd.entity) {
            is UserInfo -> {
                dataList.put(
                    CmdDataDelete.ACTION,
                    UserInfo.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is FingerTmp -> {
                dataList.put(
                    CmdDataDelete.ACTION,
                    FingerTmp.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is UnifiedTmp -> {
                dataList.put(
                    CmdDataDelete.ACTION,
                    UnifiedTmp.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is ComparisonPhoto -> {
                dataList.put(
                    CmdDataDelete.ACTION,
                    ComparisonPhoto.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is Sms -> {
                dataList.put(
                    CmdDataDelete.ACTION,
                    Sms.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is WorkCode -> {
                dataList.put(
                    CmdDataDelete.ACTION,
                    WorkCode.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is UserPic -> {
                dataList.put(
                    CmdDataDelete.ACTION,
                    UserPic.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is UserSms -> {
                dataList.put(
                    CmdDataDelete.ACTION,
                    UserSms.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            else -> {
                listener?.onNotImplemented(cmd.cmdId, cmd.name, cmd.toString())
            }
        }
    }

    /**
     * Update accepts the widest set, including access groups, time periods, holidays and shortcut
     * keys, which neither delete nor query queue. Each entry keeps its command id beside the
     * entity, so getEntities can stamp the id back before delivery.
     */
    private suspend fun updateData(sn: String, cmd: CmdDataUpdate, dataList: DataList, listener: IPushListener?) {
        when (cmd.entity) {
            is UserInfo -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    UserInfo.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is FingerTmp -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    FingerTmp.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is UnifiedTmp -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    UnifiedTmp.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is ComparisonPhoto -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    ComparisonPhoto.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is Sms -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    Sms.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is WorkCode -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    WorkCode.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is UserPic -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    UserPic.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is UserSms -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    UserSms.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is AccessGroup -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    AccessGroup.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is AccessTimePeriod -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    AccessTimePeriod.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is AccessHoliday -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    AccessHoliday.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            is ShortcutKey -> {
                dataList.put(
                    CmdDataUpdate.ACTION,
                    ShortcutKey.ENAME,
                    Pair(cmd.cmdId, cmd.entity)
                )
            }

            else -> {
                listener?.onNotImplemented(cmd.cmdId, cmd.name, cmd.toString())
            }
        }
    }

    // Notify listener about commands recived from server
    private suspend fun notify(sn: String, dataList: DataList, controlStatus: PushControlStatus) {
        // The order is fixed at deletes, then updates, then queries, whatever order the commands
        // had in the batch. For example, a batch holding an update for an employee followed by a
        // delete of the same employee delivers onDeleteEmployees before onUpdateEmployees.
        if (dataList.containsKey(CmdDataDelete.ACTION)) {
            // The non-null assertion relies on the key check just above.
            val entityDataList = dataList[CmdDataDelete.ACTION]!!
            notifyDelete(sn, entityDataList , controlStatus)
        }
        if (dataList.containsKey(CmdDataUpdate.ACTION)) {
            val entityDataList = dataList[CmdDataUpdate.ACTION]!!
            notifyUpdate(sn, entityDataList, controlStatus)
        }
        if (dataList.containsKey(CmdDataQuery.ACTION)) {
            val entityDataList = dataList[CmdDataQuery.ACTION]!!
            notifyQuery(sn, entityDataList)
        }
    }

    /**
     * Each entity type present yields one listener call carrying every queued delete of that type,
     * in the order DataList holds them, with each entity already carrying its own command id.
     */
    private suspend fun notifyDelete(sn: String, entityDataList: EntityDataList, controlStatus: PushControlStatus) {
        if (entityDataList.containsKey(UserInfo.ENAME)) {
            listener?.onDeleteEmployees(getEntities(entityDataList[UserInfo.ENAME]) as List<UserInfo>)
        }
        if (entityDataList.containsKey(FingerTmp.ENAME)) {
            // Built from each FingerTmp as for updates: the queued entities are not FingerPrints.
            listener?.onDeleteFingerPrints(getFingerPrints(entityDataList[FingerTmp.ENAME]))
        }
        if (entityDataList.containsKey(UnifiedTmp.ENAME)) {
            listener?.onDeleteUnifiedTmps(getEntities(entityDataList[UnifiedTmp.ENAME]) as List<UnifiedTmp>)
        }
        if (entityDataList.containsKey(ComparisonPhoto.ENAME)) {
            listener?.onDeleteBioPhotos(getEntities(entityDataList[ComparisonPhoto.ENAME]) as List<ComparisonPhoto>,)
        }
        // Deleting users, fingerprint templates, unified templates or comparison photos marks
        // device info for resending. This flag is set even when the listener is absent, and the
        // message, work code and picture deletes below do not raise it.
        if (entityDataList.containsKey(UserInfo.ENAME) ||
                entityDataList.containsKey(FingerTmp.ENAME) ||
                entityDataList.containsKey(UnifiedTmp.ENAME) ||
                entityDataList.containsKey(ComparisonPhoto.ENAME)) {
            controlStatus.needSendDeviceInfo = true
        }

        if (entityDataList.containsKey(Sms.ENAME)) {
            listener?.onDeleteMessages(getEntities(entityDataList[Sms.ENAME]) as List<Sms>)
        }
        if (entityDataList.containsKey(UserSms.ENAME)) {
            listener?.onDeleteUserMessages(getEntities(entityDataList[UserSms.ENAME]) as List<UserSms>)
        }
        if (entityDataList.containsKey(WorkCode.ENAME)) {
            listener?.onDeleteWorkCodes(getEntities(entityDataList[WorkCode.ENAME]) as List<WorkCode>)
        }
        if (entityDataList.containsKey(UserPic.ENAME)) {
            listener?.onDeleteUserPics(getEntities(entityDataList[UserPic.ENAME]) as List<UserPic>)
        }
    }

    /**
     * Updates follow the same grouping as deletes, one call per entity type. Fingerprint templates
     * are converted to FingerPrint objects, while the other types are passed as lists of their own
     * entities.
     */
    private suspend fun notifyUpdate(sn: String, entityDataList: EntityDataList, controlStatus: PushControlStatus) {
        if (entityDataList.containsKey(UserInfo.ENAME)) {
            listener?.onUpdateEmployees(getEntities(entityDataList[UserInfo.ENAME]) as List<UserInfo>)
        }
        if (entityDataList.containsKey(FingerTmp.ENAME)) {
            listener?.onUpdateFingerPrints(getFingerPrints(entityDataList[FingerTmp.ENAME]))
        }
        if (entityDataList.containsKey(ComparisonPhoto.ENAME)) {
            listener?.onUpdateBioPhotos(getEntities(entityDataList[ComparisonPhoto.ENAME]) as List<ComparisonPhoto>)
        }
        if (entityDataList.containsKey(UnifiedTmp.ENAME)) {
            listener?.onUpdateUnifiedTmps(getEntities(entityDataList[UnifiedTmp.ENAME]) as List<UnifiedTmp>)
        }
        // The rule matches deletes: only these four types mark device info for resending, and
        // access data, messages, work codes and pictures do not.
        if (entityDataList.containsKey(UserInfo.ENAME) ||
                entityDataList.containsKey(FingerTmp.ENAME) ||
                entityDataList.containsKey(UnifiedTmp.ENAME) ||
                entityDataList.containsKey(ComparisonPhoto.ENAME)) {
            controlStatus.needSendDeviceInfo = true
        }
        if (entityDataList.containsKey(Sms.ENAME)) {
            listener?.onUpdateMessages(getEntities(entityDataList[Sms.ENAME]) as List<Sms>)
        }
        if (entityDataList.containsKey(UserSms.ENAME)) {
            listener?.onUpdateUserMessages(getEntities(entityDataList[UserSms.ENAME]) as List<UserSms>)
        }
        if (entityDataList.containsKey(WorkCode.ENAME)) {
            listener?.onUpdateWorkCodes(getEntities(entityDataList[WorkCode.ENAME]) as List<WorkCode>)
        }
        if (entityDataList.containsKey(UserPic.ENAME)) {
            listener?.onUpdateUserPics(getEntities(entityDataList[UserPic.ENAME]) as List<UserPic>)
        }
        if (entityDataList.containsKey(AccessGroup.ENAME)) {
            listener?.onUpdateAccessGroup(getEntities(entityDataList[AccessGroup.ENAME]) as List<AccessGroup>)
        }
        if (entityDataList.containsKey(AccessHoliday.ENAME)) {
            listener?.onUpdateAccessHoliday(getEntities(entityDataList[AccessHoliday.ENAME]) as List<AccessHoliday>)
        }
        if (entityDataList.containsKey(AccessTimePeriod.ENAME)) {
            listener?.onUpdateAccessTimePeriod(getEntities(entityDataList[AccessTimePeriod.ENAME]) as List<AccessTimePeriod>)
        }
        if (entityDataList.containsKey(ShortcutKey.ENAME)) {
            listener?.onUpdateShortcutKey(getEntities(entityDataList[ShortcutKey.ENAME]) as List<ShortcutKey>)
        }
    }

    /**
     * Queries set no device-info flag. FingerTmp queries are passed here as raw FingerTmp
     * entities, not converted to FingerPrint as in delete and update.
     */
    private suspend fun notifyQuery(sn: String, entityDataList: EntityDataList) {
        if (entityDataList.containsKey(UserInfo.ENAME)) {
            listener?.onQueryEmployees(getEntities(entityDataList[UserInfo.ENAME]) as List<UserInfo>)
        }
        if (entityDataList.containsKey(FingerTmp.ENAME)) {
            listener?.onQueryFingerPrints(getEntities(entityDataList[FingerTmp.ENAME]) as List<FingerTmp>)
        }
        if (entityDataList.containsKey(AttendanceRecord.ENAME)) {
            // Only the first queued attendance query is used. Its start and end time go to the
            // listener with its command id, and any further attendance queries in the same batch
            // are not delivered.
            getEntities(entityDataList[AttendanceRecord.ENAME]).firstOrNull()?.let {
                // getEntities set cmdId on the record from its queued pair, so it names the query
                // command that asked for these records.
                val record = it as AttendanceRecord
                listener?.onQueryAttendanceRecords(record.cmdId, record.startTime, record.endTime)
            }
        }
        if (entityDataList.containsKey(AttendancePhotoRecord.ENAME)) {
            listener?.onQueryAttendancePhotos(getEntities(entityDataList[AttendancePhotoRecord.ENAME]) as List<AttendancePhotoRecord>)
        }
        if (entityDataList.containsKey(UnifiedTmp.ENAME)) {
            listener?.onQueryUnifiedTmps(getEntities(entityDataList[UnifiedTmp.ENAME]) as List<UnifiedTmp>)
        }
        // The listener has no query callback for these: each such query is reported as not
        // implemented, as queryData does for other entities.
        for (ename in listOf(Sms.ENAME, UserSms.ENAME, WorkCode.ENAME, UserPic.ENAME)) {
            // A missing key yields null, which getEntities turns into an empty list, so types that
            // were not queued produce no call. The reported text joins the query action with the
            // entity's text form, because only the entity, not the original command, is at hand
            // here.
            getEntities(entityDataList[ename]).forEach {
                listener?.onNotImplemented(it.cmdId, CmdData.NAME, "${CmdDataQuery.ACTION} $it")
            }
        }
    }

    /**
     * Writes each pair's command id into its entity in place before collecting it, so the listener
     * can tell which command each entity came from. A null list, meaning that entity type was not
     * queued, gives an empty list rather than an error.
     */
    private fun getEntities(list: List<Pair<String, Entity>>?): List<Entity> {
        return list?.let {
            mutableListOf<Entity>()
                .apply {
                    for (pair in it) {
                        pair.second.cmdId = pair.first
                        add(pair.second)
                    }
                }
        } ?: emptyList()
    }

    /**
     * Each entity must be a FingerTmp, or the cast throws. The fid text is parsed to an integer,
     * and text that is not a number falls back to 0. For example, fid "3" gives 3, while "" or "x"
     * gives 0, so all such templates map to finger 0.
     */
    private fun getFingerPrints(list: List<Pair<String, Entity>>?): List<FingerPrint> {
        return getEntities(list)
                .map {
                    val fingerTmp = it as FingerTmp
                    FingerPrint(
                        fingerTmp.cmdId,
                        fingerTmp.pin,
                        (fingerTmp.fid.toIntOrNull() ?: 0),
                        fingerTmp.tmp
                    )
                }
    }

}
