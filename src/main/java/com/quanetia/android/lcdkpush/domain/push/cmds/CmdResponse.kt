/*
 * Holds a command's result: its id, name, error code and time.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds

import java.util.Date

data class CmdResponse (
    val id: String,
    var cmdName: String,
    val errorCode: String,
    val timeStamp: Date
)
