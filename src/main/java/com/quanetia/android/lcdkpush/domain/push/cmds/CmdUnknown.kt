/*
 * Command with a name given by the caller instead of a fixed one; only isValid has a default.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds

import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd

data class CmdUnknown(
    override var cmdId: String,
    override var name: String,
    override var params: String,
    override var isValid: Boolean = true
) : Cmd(cmdId, name, params)
