/*
 * Turns raw push messages shaped like C:<id>:<name> <params> into Cmd values and builds their
 * replies. parseCmd checks the prefix with isPushCommand, takes the id from the colon split, and
 * cuts the name at the first space with getSingleCommand. Input that fails a check still yields a
 * Cmd, flagged invalid, with the whole raw text in params.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds.base

import com.quanetia.android.lcdk.domain.ErrorCode

open class Cmd(
    open var cmdId: String = "",
    open var name: String = "",
    open var params: String = "",
    open var isValid: Boolean = false,
    var errorCode: ErrorCode = ErrorCode.SUCCESS
) {
    companion object {
        fun isPushCommand(raw: String): Boolean = raw.length > 1 && raw.substring(0, 2) == "C:"

        fun parseCmd(raw: String): Cmd {
            if (isPushCommand(raw)) {
                val rawChunks = raw.split(":")
                if (rawChunks.size > 2) {
                    val cmdStr = getSingleCommand(rawChunks[2])
                    // params start right after the command name and its separator
                    val paramsBegin = raw.indexOf(cmdStr) + cmdStr.length + 1
                    // With no params, as in C:12:CLEAR (length 10), paramsBegin is 11 and params
                    // stays empty.
                    val cmdParams: String = if(paramsBegin <= raw.length) {
                        raw.substring(paramsBegin)
                    } else {
                        ""
                    }
                    return Cmd(
                        cmdId = rawChunks[1],
                        name = cmdStr,
                        params = cmdParams,
                        isValid = true
                    )
                }
                // Reached when the prefix is present but there are fewer than three colon fields,
                // as in C:12.
                return Cmd(
                    cmdId = "",
                    name = "IncompleteCmd",
                    isValid = false,
                    params = raw
                )
            }
            return Cmd(
                cmdId = "",
                name = "",
                isValid = false,
                params = raw
            )
        }

        private fun getSingleCommand(rawCommand: String): String {
            val parts = rawCommand.split(" ")
            return if (parts.size > 0) parts[0] else rawCommand.trim()
        }
    }

    override fun toString(): String {
        return "C:$cmdId:$name:$params"
    }

    /**
     * Gives, for example, ID=12&Return=<code>&CMD=CLEAR, using whatever errorCode was set after
     * parsing.
     */
    open fun buildResponse() : String =  "ID=${cmdId}&Return=${errorCode.code}&CMD=${name}"

}
