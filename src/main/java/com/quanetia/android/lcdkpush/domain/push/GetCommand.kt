/*
 * Turns a raw server command string into a list of Cmd objects through CmdBuilder.parse, and hands
 * the onUnknownCmd callback on to it.
 */
package com.quanetia.android.lcdkpush.domain.push

import com.quanetia.android.lcdkpush.domain.push.cmds.CmdBuilder
import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd

class GetCommand {
    companion object {

        @Throws(IllegalStateException::class)
        suspend fun getMainCommand(
            raw: String,
            onUnknownCmd: suspend (String, String, String) -> Unit
        ): List<Cmd> {
            var cmdList = emptyList<Cmd>()

            // An empty raw string skips parsing and yields an empty list.
            if (raw.isNotEmpty()) {
                try {
                    cmdList = CmdBuilder.parse(raw, onUnknownCmd)
                } catch (e: Exception) {
                    // Any parse failure is rethrown as IllegalStateException, keeping only the
                    // original message and not the cause.
                    throw IllegalStateException(e.message)
                }
            }

            return cmdList
        }
    }
}
