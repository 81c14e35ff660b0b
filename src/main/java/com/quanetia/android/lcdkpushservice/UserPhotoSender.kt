/*
 * Logs the sum of the size fields in a UserPhoto window, then forwards the window as an array to
 * the static callback.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.UserPhoto

internal class UserPhotoSender(private val listener: PushServiceListener): (List<UserPhoto>) -> Unit {
    override fun invoke(window: List<UserPhoto>) {
        listener.log.info(listener.javaClass, "Sending UserPics size: ${window.sumOf { it.size }}")
        PushServiceListener.callBack?.onUpdateUserPhotos(window.toTypedArray())
    }
}
