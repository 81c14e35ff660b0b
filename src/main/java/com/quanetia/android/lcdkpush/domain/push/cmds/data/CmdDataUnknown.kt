/*
 * Marks a data command whose params had too few words or whose entity failed to parse;
 * CmdData.parse builds it with isValid true.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds.data

class CmdDataUnknown(
    override var cmdId: String = "",
    override var params: String = "",
    override var isValid: Boolean = false
) : CmdData(cmdId, params, isValid) {
    override val action = ACTION

    companion object {
        val ACTION = "UNKNOWN"
        val NAME = CmdData.NAME
    }
}
