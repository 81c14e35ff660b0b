/*
 * Reports command results for a device serial number through PostIclockDevicecmd, giving the
 * listener each text before it is sent and returning the reply body. A Cmd sends its own built
 * response, and a CmdResponse is written as ID, Return and CMD fields. A list is sent in batches,
 * and each non-empty reply stores the last entry's timestamp as stampOperLog.
 */
package com.quanetia.android.lcdkpush.usecases.responses

import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.domain.push.cmds.CmdResponse
import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd
import com.quanetia.android.lcdkpush.source.PushPreferences
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockDevicecmd
import java.util.Date

class ResponseToServer(
    private val postIclockDevicecmd: PostIclockDevicecmd,
    private val pushPreferences: PushPreferences,
    private val listener: IPushListener
) {

    suspend operator fun invoke(sn: String, cmd: Cmd): String {
        val text = cmd.buildResponse()
        listener.onCommandSent(text)
        val response = postIclockDevicecmd.invoke(sn, text)
        return response.body
    }


    suspend operator fun invoke(sn: String, cmd: CmdResponse): String {
        val text = "ID=${cmd.id}&Return=${cmd.errorCode}&CMD=${cmd.cmdName}"
        listener.onCommandSent(text)
        val response = postIclockDevicecmd.invoke(sn, text)
        return response.body
    }

    suspend operator fun invoke(sn: String, cmdList: List<CmdResponse>): String {
        // Splits the list into chunks of up to 100 and keeps the remainder, so 250 entries give
        // batches of 100, 100 and 50.
        val bulkCmdList =  cmdList.windowed(size = 100, step = 100, partialWindows = true)

        var setStamp: Date? = null
        var body = ""
        // Every batch is sent in turn; the reply to the last one is returned
        bulkCmdList.forEach { it ->
            val texts = StringBuffer()
            it.forEach {
                val text = "ID=${it.id}&Return=${it.errorCode}&CMD=${it.cmdName}"
                texts.appendLine(text)
                setStamp = it.timeStamp
            }
            val textsString = texts.toString()
            listener.onCommandSent(textsString)
            val response = postIclockDevicecmd.invoke(sn, textsString)
            // The stored stamp only advances when the server reply is non-empty.
            if (response.isNotEmpty) {
                setStamp?.let {
                    pushPreferences.stampOperLog = it.time
                }
            }
            body = response.body
        }
        // Stays "" when cmdList is empty.
        return body
    }

}
