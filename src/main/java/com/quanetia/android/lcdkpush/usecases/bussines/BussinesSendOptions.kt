/*
 * Joins device info pairs into a comma-separated key=value body and posts it as the options sync
 * for the serial number, returning the server's PushResponse;
 * BussinesInitializeInformationExchange calls it after a valid init reply.
 */
package com.quanetia.android.lcdkpush.usecases.bussines

import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.protopush.PushResponse
import com.quanetia.android.lcdkpush.usecases.parsers.GetDeviceInfo
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockCdataOptionsSyncs

internal class BussinesSendOptions(
    private val postIclockCdataOptionsSyncs: PostIclockCdataOptionsSyncs,
    private val getDeviceInfo: GetDeviceInfo
) {
    suspend operator fun invoke(sn: String, listener: IPushListener): PushResponse {
        val stringBuilder = StringBuilder()
        val options = getDeviceInfo(listener)
        options.forEach {
            val key = it.first
            val value = it.second
            stringBuilder.append("$key=$value,")
        }
        val body = stringBuilder.toString()
        // Removes the trailing comma, e.g. "A=1,B=2," becomes "A=1,B=2"; an empty list leaves the
        // body empty.
        val bodyRemovedLastChar = if (body.isNotEmpty()) body.dropLast(1) else body

        return postIclockCdataOptionsSyncs(sn, bodyRemovedLastChar)
    }
}
