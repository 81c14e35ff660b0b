/*
 * Command named SET; NAME and the defaulted id and params go to Cmd, and isValid starts true.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds

import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd

data class CmdSetOption(
    override var cmdId: String = "",
    override var params: String = "",
    override var isValid: Boolean = true
) : Cmd(cmdId, NAME, params) {

    companion object {
        val NAME = "SET"
    }
}
