/*
 * Builds BioPhoto items from ComparisonPhoto entities, attaching a name made from the callback's
 * server address and each entity's url. It then hands the list to the listener's windowing method
 * with MAX_ITEMS and a BioPhotoSender, which delivers each batch to the callback.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.ComparisonPhoto
import com.quanetia.android.lcdkpushaidl.BioPhoto
import com.quanetia.android.lcdkpushaidl.di.UrlSource

internal class OnUpdateBioPhotos(private val list: List<ComparisonPhoto>, val listener: PushServiceListener) : () -> Unit {
    override fun invoke() {
        // Photo paths are resolved against the server address reported by the callback
        val urlSource = UrlSource(PushServiceListener.callBack?.ipServer ?: "", PushServiceListener.callBack?.port ?: 80, PushServiceListener.callBack?.isHttps ?: true)
        listener.getBiophosByWindowSize(
            PushServiceListener.MAX_ITEMS,
            list.map {
                // A non-numeric format falls back to 1: "2" becomes 2 and "jpg" becomes 1. The
                // BioPhoto url takes the entity's content, while name takes the address-prefixed
                // url.
                BioPhoto(
                    cmdId = it.cmdId,
                    pin = it.pin,
                    type = it.type,
                    format = it.format.toIntOrNull() ?: 1,
                    url = it.content,
                    name = "$urlSource/${it.url}"
                )
            },
            BioPhotoSender(listener)
        )
    }
}
