/*
 * Logs the summed template lengths of a Palm window, then hands the window as an array to the
 * static callback.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.Palm

internal class PalmSender(private val listener: PushServiceListener): (List<Palm>) -> Unit {
    override fun invoke(window: List<Palm>) {
        listener.log.info(listener.javaClass, "Sending Palms size: ${window.sumOf { it.template.length }}")
        // If callBack is null, the window is logged but never delivered.
        PushServiceListener.callBack?.onUpdatePalms(window.toTypedArray())
    }
}
