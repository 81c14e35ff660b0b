/*
 * Posts user photos under the serial number, each as Base64 text with an empty file name. A null
 * array posts an empty list.
 */
package com.quanetia.android.lcdkpush

import android.util.Base64
import com.quanetia.android.lcdkpush.domain.push.entities.UserPic
import com.quanetia.android.lcdkpushaidl.UserPhoto

internal suspend fun LcdkPushManager.postUserPicsResp(photos: Array<UserPhoto>?, manager: LcdkPushManager): Boolean {
    return postUserPic(
       serialNumber,
            photos?.map {
                // size counts Base64 characters, not bytes, so a 6-byte photo gives size "8".
                UserPic(
                    pin = it.pin,
                    fileName = "",
                    size = (Base64.encodeToString(it.content, Base64.NO_WRAP) ?: "").length.toString(),
                    content = Base64.encodeToString(it.content, Base64.NO_WRAP) ?: ""
                )}?: listOf())
}
