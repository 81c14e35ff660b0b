/*
 * Appends extra body text to a command's built response, reports it to the optional listener,
 * posts it for the serial number through PostIclockDevicecmd and returns the reply body.
 */
package com.quanetia.android.lcdkpush.usecases.responses

import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockDevicecmd

class ResponseInfoToServer(
    private val postIclockDevicecmd: PostIclockDevicecmd,
) {

    suspend operator fun invoke(sn: String, cmd: Cmd, body: String, listener: IPushListener?): String {
        val text = cmd.buildResponse() + body
        listener?.onCommandSent(text)
        val response = postIclockDevicecmd.invoke(sn, text)
        return response.body
    }
}
