/*
 * Forwards one window of User objects to the callback as an array after logging how many users the
 * window holds.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.User

internal class UserSender(val listener: PushServiceListener) : (MutableList<User>) -> Unit {
    override fun invoke(window: MutableList<User>) {
        listener.log.info(listener::class.java,"Sending Users size: ${window.size}")
        PushServiceListener.callBack?.onUpdateUsers(window.toTypedArray())
    }
}
