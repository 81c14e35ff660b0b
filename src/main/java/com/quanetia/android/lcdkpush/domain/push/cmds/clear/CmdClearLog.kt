/*
 * Handles a CLEAR command whose first parameter word is LOG, and reports CLEAR_LOG as the CMD
 * value in its reply.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds.clear

data class CmdClearLog(
    override var cmdId: String = "",
    override var params: String = "",
    override var isValid: Boolean = false
) : CmdClear(cmdId, params, isValid) {
    companion object {
        val ACTION = "LOG"
    }

    override fun buildResponse() : String =  "ID=${cmdId}&Return=${errorCode.code}&CMD=CLEAR_LOG"
}
