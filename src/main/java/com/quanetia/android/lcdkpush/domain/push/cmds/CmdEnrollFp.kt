/*
 * ENROLL_FP command whose params are parsed into an EnrollUserFingerPrint entity by parse, which
 * CmdBuilder calls for lines with this name.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds

import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd
import com.quanetia.android.lcdkpush.domain.push.entities.EnrollUserFingerPrint
import com.quanetia.android.lcdkpush.domain.push.entities.Entity

data class CmdEnrollFp(
	override var cmdId: String = "",
	override var params: String = "",
	override var isValid: Boolean = true,

	val entity: Entity
) : Cmd(cmdId, NAME, params) {
	companion object {
		val NAME = "ENROLL_FP"

		fun parse(cmd: Cmd): Cmd {

			try {
				val entity = EnrollUserFingerPrint()
				entity.parseEntity(cmd.params)
				return CmdEnrollFp(cmd.cmdId, cmd.params,true, entity)
			} catch (_: Exception) {
				// Any exception while parsing params yields a CmdUnknown under the ENROLL_FP name,
				// so the rest of the batch still parses.
				return CmdUnknown(cmd.cmdId, NAME, cmd.params, true)
			}

		}
	}
}
