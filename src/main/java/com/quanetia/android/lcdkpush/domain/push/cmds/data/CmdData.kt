/*
 * Turns a generic command whose params start with an action word and an entity name into a typed
 * data command. parse splits the params on spaces, and getParams cuts those two words off the
 * front. parse then picks the UPDATE, DELETE or QUERY subclass, each holding an entity that
 * getEntity builds from the remaining text. An unrecognised action yields a plain CmdData marked
 * invalid, while any exception along the way yields CmdDataUnknown marked valid.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds.data

import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd
import com.quanetia.android.lcdkpush.domain.push.entities.AccessGroup
import com.quanetia.android.lcdkpush.domain.push.entities.AccessHoliday
import com.quanetia.android.lcdkpush.domain.push.entities.AccessTimePeriod
import com.quanetia.android.lcdkpush.domain.push.entities.AttendancePhotoRecord
import com.quanetia.android.lcdkpush.domain.push.entities.AttendanceRecord
import com.quanetia.android.lcdkpush.domain.push.entities.ComparisonPhoto
import com.quanetia.android.lcdkpush.domain.push.entities.Entity
import com.quanetia.android.lcdkpush.domain.push.entities.FingerTmp
import com.quanetia.android.lcdkpush.domain.push.entities.NotImplementedEntity
import com.quanetia.android.lcdkpush.domain.push.entities.ShortcutKey
import com.quanetia.android.lcdkpush.domain.push.entities.Sms
import com.quanetia.android.lcdkpush.domain.push.entities.UnifiedTmp
import com.quanetia.android.lcdkpush.domain.push.entities.UserInfo
import com.quanetia.android.lcdkpush.domain.push.entities.UserPic
import com.quanetia.android.lcdkpush.domain.push.entities.UserSms
import com.quanetia.android.lcdkpush.domain.push.entities.WorkCode
import java.text.ParseException

open class CmdData(
    override var cmdId: String = "",
    override var params: String = "",
    override var isValid: Boolean = false
) : Cmd(cmdId, NAME, params) {

    /**
     * Empty here; each subclass overrides it with its own ACTION constant, so toString shows which
     * kind of data command was built.
     */
    open val action: String = ""

    override fun toString(): String {
        return "C:$cmdId:$name $action $params"
    }

    companion object {
        val NAME: String = "DATA"

        fun parse(cmd: Cmd): CmdData {
            return try {
                // If the params have fewer than two space-separated words, items[1] throws, which
                // lands in the catch and yields CmdDataUnknown.
                val items = cmd.params.split(" ")

                val action = items[0]
                val entity = items[1]
                // Rebuilt from the first two words so that getParams can find this prefix in the
                // original params and cut it off.
                val fullCommand = "${items[0]} ${items[1]}"
                val parsedParams = getParams(cmd, fullCommand)

                // Only UPDATE, DELETE and QUERY are matched; any other action returns a plain
                // CmdData with the full original params and isValid false.
                when (action) {
                    CmdDataUpdate.ACTION -> CmdDataUpdate(
                        cmdId = cmd.cmdId,
                        params = parsedParams,
                        isValid = true,
                        entity = getEntity(entity, parsedParams)
                    )

                    CmdDataDelete.ACTION -> CmdDataDelete(
                        cmdId = cmd.cmdId,
                        params = parsedParams,
                        isValid = true,
                        entity = getEntity(entity, parsedParams)
                    )

                    CmdDataQuery.ACTION -> {
                        // The FINGERID and FingerID spellings become FID only in the text handed
                        // to the entity parser; the command itself keeps the unaltered params.
                        val params = parsedParams.replace("FINGERID", "FID")
                            .replace("FingerID", "FID")

                        CmdDataQuery(
                            cmdId = cmd.cmdId,
                            params = parsedParams,
                            isValid = true,
                            entity = getEntity(entity, params)
                        )
                    }

                    else -> CmdData(cmd.cmdId, cmd.params, false)
                }
            } catch (e: Exception) {
                // Reached when there are too few words or entity parsing throws; the original
                // params are kept and isValid is true, unlike the unknown-action branch.
                CmdDataUnknown(cmdId = cmd.cmdId, params = cmd.params, isValid = true)
            }
        }

        /**
         * @param cmd: CMD to get params from
         * @param fullCommand: the action followed by the entity name, as found at the
         * start of the command's params
         */
        private fun getParams(cmd: Cmd, fullCommand: String): String {
            return try {
                val originalLineCmd = cmd.params
                // Starts one character past the prefix to skip the separating space; for params
                // "UPDATE X a=1" this is 0 + 8 + 1 = 9, giving "a=1".
                val indexOfCommand =
                    originalLineCmd.indexOf(fullCommand) + fullCommand.length + 1 // +1 spacebar

                // When the params hold only the prefix, the start index is past the end, substring
                // throws and an empty string is returned.
                originalLineCmd.substring(indexOfCommand)
            } catch (e: Exception) {
                ""
            }
        }

        @Throws(ParseException::class)
        private fun getEntity(entity: String, rawParams: String): Entity {
            // Maps the entity name to a fresh entity filled by parseEntity; any name not listed
            // falls back to NotImplementedEntity, which still receives the params.
            return when (entity) {
                AttendanceRecord.ENAME -> AttendanceRecord().apply { parseEntity(rawParams) }
                UserInfo.ENAME -> UserInfo().apply { parseEntity(rawParams) }
                FingerTmp.ENAME -> FingerTmp().apply { parseEntity(rawParams) }
                UnifiedTmp.ENAME -> UnifiedTmp().apply { parseEntity(rawParams) }
                ComparisonPhoto.ENAME -> ComparisonPhoto().apply { parseEntity(rawParams) }
                Sms.ENAME -> Sms().apply { parseEntity(rawParams) }
                UserSms.ENAME -> UserSms().apply { parseEntity(rawParams) }
                WorkCode.ENAME -> WorkCode().apply { parseEntity(rawParams) }
                UserPic.ENAME -> UserPic().apply { parseEntity(rawParams) }
                AttendancePhotoRecord.ENAME -> AttendancePhotoRecord().apply {
                    parseEntity(
                        rawParams
                    )
                }

                AccessGroup.ENAME -> AccessGroup().apply { parseEntity(rawParams) }
                AccessHoliday.ENAME -> AccessHoliday().apply { parseEntity(rawParams) }
                AccessTimePeriod.ENAME -> AccessTimePeriod().apply { parseEntity(rawParams) }
                ShortcutKey.ENAME -> ShortcutKey().apply { parseEntity(rawParams) }
                else -> NotImplementedEntity().apply { parseEntity(rawParams) }
            }
        }
    }

}
