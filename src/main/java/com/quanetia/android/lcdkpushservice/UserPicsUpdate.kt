/*
 * Turns stored pictures into UserPhoto records and passes the full list, with MAX_SIZE_ITEM and a
 * UserPhotoSender, to the listener's windowing call.
 */
package com.quanetia.android.lcdkpushservice

import android.util.Base64
import com.quanetia.android.lcdkpush.domain.push.entities.UserPic
import com.quanetia.android.lcdkpushaidl.UserPhoto

internal class UserPicsUpdate(private val list: List<UserPic>, private val listener: PushServiceListener): () -> Unit {
    override fun invoke() {
        listener.getUserPhotosByWindowSize(PushServiceListener.MAX_SIZE_ITEM, list.map {
                // Decoding is eager and runs for every picture first. A malformed string throws
                // IllegalArgumentException, so nothing is sent.
                val decodeByte = Base64.decode(it.content, Base64.NO_WRAP)
                UserPhoto(
                    it.cmdId, it.pin, decodeByte.size, decodeByte
                )
            }, UserPhotoSender(listener))
    }
}
