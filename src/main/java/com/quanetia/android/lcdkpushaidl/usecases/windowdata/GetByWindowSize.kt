package com.quanetia.android.lcdkpushaidl.usecases.windowdata

import com.quanetia.android.lcdkpushaidl.BioPhoto
import com.quanetia.android.lcdkpushaidl.Face
import com.quanetia.android.lcdkpushaidl.FingerPrint
import com.quanetia.android.lcdkpushaidl.Palm
import com.quanetia.android.lcdkpushaidl.PersonalShortMessage
import com.quanetia.android.lcdkpushaidl.ShortMessage
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate
import com.quanetia.android.lcdkpushaidl.User
import com.quanetia.android.lcdkpushaidl.UserPhoto
import com.quanetia.android.lcdkpushaidl.WorkCode

/**
 * Hands a list to send in consecutive windows whose summed weight stays within limit. The weight
 * of an item is 1 unless sizeOf says otherwise, so limit is then an item count. A window is never
 * empty: an item heavier than limit goes alone.
 */
open class GetByWindowSize<T>(private val sizeOf: (T) -> Int = { 1 }) {

    operator fun invoke(limit: Int, list: List<T>, send: (MutableList<T>) -> Unit) {
        var window = mutableListOf<T>()
        var size = 0
        for (item in list) {
            val itemSize = sizeOf(item)
            if (window.isNotEmpty() && size + itemSize > limit) {
                send(window)
                window = mutableListOf()
                size = 0
            }
            window.add(item)
            size += itemSize
        }
        if (window.isNotEmpty()) send(window)
    }
}

class GetUsersByWindowSize : GetByWindowSize<User>()

class GetBiophosByWindowSize : GetByWindowSize<BioPhoto>()

class GetUserMessagesByWindowSize : GetByWindowSize<PersonalShortMessage>()

class GetWorkcodesByWindowSize : GetByWindowSize<WorkCode>()

class GetFingerprintsByWindowSize : GetByWindowSize<FingerPrint>({ it.template.length })

class GetFacesByWindowSize : GetByWindowSize<Face>({ it.template.length })

class GetPalmsByWindowSize : GetByWindowSize<Palm>({ it.template.length })

class GetUnifiedTemplatesByWindowSize : GetByWindowSize<UnifiedTemplate>({ it.template.length })

class GetUserPhotosByWindowSize : GetByWindowSize<UserPhoto>({ it.size })

class GetMessagesByWindowSize : GetByWindowSize<ShortMessage>({ it.message.length })
