/*
 * Forwards one window of BioPhoto items to the registered callback as an array, logging the item
 * count first; with no callback only the log line runs.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.BioPhoto

internal class BioPhotoSender(val listener: PushServiceListener) : (MutableList<BioPhoto>)-> Unit {
    override fun invoke(window: MutableList<BioPhoto>) {
        listener.log.info(listener::class.java, "Sending BioPhotos items: ${window.size}")
        PushServiceListener.callBack?.onUpdateBioPhotos(window.toTypedArray())
    }
}
