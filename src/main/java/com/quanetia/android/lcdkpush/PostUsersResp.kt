/*
 * Maps device users to employee entities and posts them in one postEmployee call. A null array
 * sends an empty list.
 */
package com.quanetia.android.lcdkpush

import com.quanetia.android.lcdkpush.domain.push.entities.UserInfo
import com.quanetia.android.lcdkpushaidl.User

internal suspend fun LcdkPushManager.postUsersResp(users:  Array<User>?, manager: LcdkPushManager): Boolean {

    return postEmployee(

        serialNumber,
        users?.map {
            // Every user gets group "1" and the fixed tz string, whatever the source user holds.
            UserInfo(
                pin = it.pin,
                name = it.name,
                pri = it.pri,
                passwd = it.password,
                card = it.card,
                grp = "1",
                tz = "0000000000000000"
            )
        }?: emptyList())
}
