/*
 * The DELETE variant of the data command: it carries the entity parsed from the command text,
 * reports DELETE as its action and is built by CmdData.parse.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds.data

import com.quanetia.android.lcdkpush.domain.push.entities.Entity

class CmdDataDelete(
    override var cmdId: String = "",
    override var params: String = "",
    override var isValid: Boolean = false,
    val entity: Entity
) : CmdData(cmdId, params, isValid) {
    override val action = ACTION

    companion object {
        val ACTION = "DELETE"
        val NAME = CmdData.NAME
    }
}
