package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.UserInfo

/**
 *
 * Called upon a query employees command issued from the server
 *
 */

class OnQueryEmployees(private val list: List<UserInfo>) : () -> Unit {

    /**
     * Makes one onQueryUsers call per entry. An empty list or a null callback makes none.
     */
    override fun invoke() {
        list.forEach { entry ->
            PushServiceListener.callBack?.onQueryUsers(entry.cmdId, entry.pin)
        }
    }
}
