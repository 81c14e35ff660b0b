/*
 * Maps domain UserInfo records to AIDL User objects and passes them, with MAX_ITEMS and a
 * UserSender, to the listener so they reach the callback in batches rather than in one array.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.UserInfo
import com.quanetia.android.lcdkpushaidl.User

internal class OnUpdateEmployees(private val list: List<UserInfo>, val listener: PushServiceListener) : () -> Unit {
    /**
     * The list is mapped eagerly here even if no callback is registered; the null check happens
     * only inside UserSender for each window.
     */
    override fun invoke() {
        // getUsersByWindowSize splits the users using MAX_ITEMS and hands each window to UserSender.
        listener.getUsersByWindowSize(
            PushServiceListener.MAX_ITEMS,
            list.map {
                // Fields copy across unchanged except for renames: passwd becomes password, and
                // startDatetime and endDatetime become startdatetime and enddatetime.
                User(
                    cmdId = it.cmdId,
                    pin = it.pin,
                    name = it.name,
                    pri = it.pri,
                    password = it.passwd,
                    card = it.card,
                    startdatetime = it.startDatetime,
                    enddatetime = it.endDatetime,
                    tz = it.tz
                )
            },
            UserSender(listener)
        )
    }
}
