/*
 * INFO command holding only its id and raw params, created by CmdBuilder without further parsing
 * of params.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds

import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd

data class CmdInfo(
	override var cmdId: String = "",
	override var params: String = "",
	override var isValid: Boolean = true
) : Cmd(cmdId, NAME, params) {
	companion object {
		val NAME = "INFO"
	}
}
