/*
 * Command named REBOOT; id and params default to empty strings and go with NAME to the Cmd
 * constructor.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds

import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd

data class CmdReboot(
    override var cmdId: String = "",
    override var params: String = "",
    override var isValid: Boolean = true
) : Cmd(cmdId, NAME, params) {

    companion object {
        val NAME = "REBOOT"
    }
}
