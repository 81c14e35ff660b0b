/*
 * Turns newline-separated push text into typed command objects. Each line goes through
 * Cmd.parseCmd, and valid ones are mapped by name to a concrete class. Results that are still
 * valid are returned in input order.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds

import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd
import com.quanetia.android.lcdkpush.domain.push.cmds.clear.CmdClear
import com.quanetia.android.lcdkpush.domain.push.cmds.data.CmdData

class CmdBuilder {

	companion object {


		suspend fun parse(
			raw: String,
			onUnknownCmd: suspend (String, String, String) -> Unit
		): List<Cmd> {
			val list = mutableListOf<Cmd>()
			getCommandList(raw).forEach { cmdString ->
				var cmd = Cmd.parseCmd(cmdString)
				if (cmd.isValid) {
					cmd = when (cmd.name) {
						CmdReboot.NAME -> CmdReboot(cmd.cmdId, cmd.params)
						CmdInfo.NAME -> CmdInfo(cmd.cmdId, cmd.params)
						CmdData.NAME -> CmdData.parse(cmd)
						CmdCheck.NAME -> CmdCheck(cmd.cmdId, cmd.params)
						CmdClear.NAME -> CmdClear.parse(cmd)
						CmdEnrollFp.NAME -> CmdEnrollFp.parse(cmd)
						CmdEnrollMf.NAME -> CmdEnrollMf.parse(cmd)
						CmdSetOption.NAME -> CmdSetOption(cmd.cmdId, cmd.params)
						else -> CmdUnknown(cmd.cmdId, cmd.name, cmd.params)
					}
				} else if (Cmd.isPushCommand(cmdString)) {
					// Invalid lines that still look like push commands go to the caller's
					// callback; other invalid lines are dropped.
					onUnknownCmd(cmd.cmdId, cmd.name, cmdString)
				}
				// Checked again because the mapped command sets its own validity.
				if (cmd.isValid) {
					list.add(cmd)
				}
			}
			return list
		}

		private fun getCommandList(raw: String): List<String> {
			return raw.split("\n")
		}
	}

}
