/*
 * ENROLL_MF command whose params are parsed into an EnrollCardNumber entity by parse, which
 * CmdBuilder calls for lines with this name.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds

import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd
import com.quanetia.android.lcdkpush.domain.push.entities.EnrollCardNumber
import com.quanetia.android.lcdkpush.domain.push.entities.Entity

data class CmdEnrollMf(
	override var cmdId: String = "",
	override var params: String = "",
	override var isValid: Boolean = true,

	val entity: Entity
) : Cmd(cmdId, NAME, params) {
	companion object {
		val NAME = "ENROLL_MF"

		fun parse(cmd: Cmd): Cmd {

			try {
				val entity = EnrollCardNumber()
				entity.parseEntity(cmd.params)
				return CmdEnrollMf(cmd.cmdId, cmd.params,true, entity)
			} catch (_: Exception) {
				// Any exception while parsing params yields a CmdUnknown under the ENROLL_MF name,
				// so the rest of the batch continues.
				return CmdUnknown(cmd.cmdId, NAME, cmd.params, true)
			}

		}
	}
}
