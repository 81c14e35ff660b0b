/*
 * Builds a reply body from the device info pairs and passes it, with the serial and command, to
 * responseInfoToServer, returning that call's string result.
 */
package com.quanetia.android.lcdkpush.usecases.bussines

import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd
import com.quanetia.android.lcdkpush.usecases.parsers.GetDeviceInfo
import com.quanetia.android.lcdkpush.usecases.responses.ResponseInfoToServer

internal class BussinesResponseInfoToServer(
    private val responseInfoToServer: ResponseInfoToServer,
    private val getDeviceInfo: GetDeviceInfo
) {
    suspend operator fun invoke(sn: String, cmd: Cmd, listener: IPushListener): String {
        val deviceInfo = getDeviceInfo(listener)
        val stringBuilder = StringBuilder()
        deviceInfo.forEach {
            val key = it.first
            val value = it.second
            // A newline precedes each pair, so [(A,1),(B,2)] gives "\nA=1\nB=2"; an empty list
            // gives an empty body.
            stringBuilder.append("\n$key=$value")
        }
        val body = stringBuilder.toString()
        return responseInfoToServer(sn, cmd, body, listener)
    }
}
