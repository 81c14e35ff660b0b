/*
 * CHECK command holding only its id and raw params, built directly by CmdBuilder without parsing
 * params.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds

import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd

data class CmdCheck(
	override var cmdId: String = "",
	override var params: String = "",
	override var isValid: Boolean = true
) : Cmd(cmdId, NAME, params) {
	companion object {
		val NAME = "CHECK"
	}
}
