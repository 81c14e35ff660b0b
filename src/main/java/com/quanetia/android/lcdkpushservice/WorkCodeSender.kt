/*
 * Logs the number of work codes in the window, then sends them as an array to the static callback.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.WorkCode

internal class WorkCodeSender(private val listener: PushServiceListener): (List<WorkCode>) -> Unit {
    override fun invoke(window: List<WorkCode>) {
        listener.log.info(listener.javaClass, "Sending WorkCodes size: ${window.size}")
        // If callBack is null, only the log happens.
        PushServiceListener.callBack?.onUpdateWorkCodes(window.toTypedArray())
    }
}
