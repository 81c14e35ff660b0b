/*
 * Forwards one window of Face items to the registered callback as an array, after logging a size
 * for the window.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.Face

internal class FaceSender(private val listener: PushServiceListener) : (MutableList<Face>) -> Unit {
    override fun invoke(window: MutableList<Face>) {
        // The logged size is the total template characters, not the item count: two faces with
        // 100-character templates log 200.
        listener.log.info(listener::class.java,"Sending Faces size: ${window.sumOf { face -> face.template.length }}")
        PushServiceListener.callBack?.onUpdateFaces(window.toTypedArray())
    }
}
