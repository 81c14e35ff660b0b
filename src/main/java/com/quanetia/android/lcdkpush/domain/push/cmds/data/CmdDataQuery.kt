/*
 * The QUERY variant of the data command: it carries an entity parsed from params in which the
 * finger-id spellings are normalised to FID, and reports QUERY as its action.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds.data

import com.quanetia.android.lcdkpush.domain.push.entities.Entity

class CmdDataQuery(
    override var cmdId: String = "",
    override var params: String = "",
    override var isValid: Boolean = false,
    val entity: Entity
) : CmdData(cmdId, params, isValid) {
    override val action = ACTION

    companion object {
        val ACTION = "QUERY"
        val NAME = CmdData.NAME
    }
}
