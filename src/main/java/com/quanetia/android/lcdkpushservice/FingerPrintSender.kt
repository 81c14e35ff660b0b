/*
 * Forwards one window of FingerPrint items to the callback as an array; with no callback
 * registered the ?. call skips delivery, but the log line still runs.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.FingerPrint

internal class FingerPrintSender(private val listener: PushServiceListener) : (MutableList<FingerPrint>) -> Unit {
    override fun invoke(window: MutableList<FingerPrint>) {
        // Logs total template characters, so a window of prints with templates of 50 and 70
        // characters reports 120.
        listener.log.info(listener::class.java,"Sending Fingerprint size: ${window.sumOf { print -> print.template.length }}")
        PushServiceListener.callBack?.onUpdateFingerprints(window.toTypedArray())
    }
}
