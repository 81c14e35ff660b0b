/*
 * Logs the total template length across a UnifiedTemplate window, then passes the window as an
 * array to the static callback.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.UnifiedTemplate

internal class UnifiedTemplateSender(private val listener: PushServiceListener): (List<UnifiedTemplate>) -> Unit {
    override fun invoke(window: List<UnifiedTemplate>) {
        listener.log.info(listener.javaClass, "Sending UnifiedTemplate size: ${window.sumOf { it.template.length }}")
        // Nothing is delivered when callBack is null. Only the log line runs.
        PushServiceListener.callBack?.onUpdateUnifiedTemplates(window.toTypedArray())
    }
}
