/*
 * Narrows a generic CLEAR command to a specific clear action, chosen by the first word of its
 * params.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds.clear

import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd

open class CmdClear(
    override var cmdId: String = "",
    override var params: String = "",
    override var isValid: Boolean = true
) : Cmd(cmdId, NAME, params, false) {
    companion object {
        val NAME = "CLEAR"
        /**
         * PHOTO yields CmdClearPhoto with empty params and isValid true; an unknown word keeps the
         * params and is marked invalid.
         */
        fun parse(cmd: Cmd): CmdClear {
            val action = cmd.params.split(" ")[0]
            return when (action) {
                CmdClearLog.ACTION -> CmdClearLog(cmd.cmdId, "", true)
                CmdClearData.ACTION -> CmdClearData(cmd.cmdId, "", true)
                CmdClearPhoto.ACTION -> CmdClearPhoto(cmd.cmdId, "", true)
                CmdClearBioData.ACTION -> CmdClearBioData(cmd.cmdId, "", true)
                else -> { CmdClear(cmd.cmdId, cmd.params, false)}
            }
        }
    }
}
