/*
 * Passes the stored connection status to the registered callback when invoked; without a callback
 * nothing happens.
 */
package com.quanetia.android.lcdkpushservice

/**
 *
 * Reports a connection status change.
 *
 */

class OnChangeConnectionStatus(private var connectionStatus: Int) : () -> Unit {

    override fun invoke() {
        PushServiceListener.callBack?.onChangeConnectionStatus(connectionStatus)
    }
}
