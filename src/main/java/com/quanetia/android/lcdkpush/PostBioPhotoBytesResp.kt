/*
 * Wraps raw photo bytes as a Base64 comparison photo and posts it under the receiver's serial
 * number, with the date passed as text.
 */
package com.quanetia.android.lcdkpush

import android.util.Base64
import com.quanetia.android.lcdkpush.domain.push.entities.ComparisonPhoto
import com.quanetia.android.lcdkpush.protopush.PushResponse

internal suspend fun LcdkPushManager.postBioPhotoBytesResp(
    data: ByteArray,
    manager: LcdkPushManager,
    date: Long,
    pin: String,
    type: String
): PushResponse {

    // The photo is Base64-encoded twice with NO_WRAP, once for size and once for content. size is
    // the length of that text, not the byte count, so 3 bytes give size "4".
    return postBioPhoto(
        this.serialNumber,
        date.toString(),
        ComparisonPhoto(
            pin = pin,
            fileName = "$pin.jpg",
            type = type,
            size = Base64.encodeToString(
                data,
                Base64.NO_WRAP
            ).length.toString(),
            content = Base64.encodeToString(
                data,
                Base64.NO_WRAP
            ),
            "",
            ""
        )
    )
}
