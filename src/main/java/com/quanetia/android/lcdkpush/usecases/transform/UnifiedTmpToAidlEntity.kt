/*
 * Maps a UnifiedTmp record onto the AIDL FingerPrint, Face or Palm types, copying cmdId, pin and
 * tmp and turning the text index into an Int where the target takes one.
 */
package com.quanetia.android.lcdkpush.usecases.transform

import com.quanetia.android.lcdkpush.domain.push.entities.UnifiedTmp
import com.quanetia.android.lcdkpushaidl.Face
import com.quanetia.android.lcdkpushaidl.FingerPrint
import com.quanetia.android.lcdkpushaidl.Palm

class UnifiedTmpToAidlEntity {
    fun toFingerPrint(it: UnifiedTmp):FingerPrint{
        // An empty or non-numeric index becomes 0.
        return FingerPrint(it.cmdId, it.pin, it.index.toIntOrNull() ?: 0, it.tmp)
    }
    fun toFace(it: UnifiedTmp):Face{
        return Face(it.cmdId, it.pin, it.tmp)
    }
    fun toPalm(it: UnifiedTmp):Palm{
        // Only an empty index becomes 0; any other text goes through toInt.
        return Palm(it.cmdId, it.pin, if (it.index.isEmpty()) 0 else it.index.toInt(), it.tmp)
    }
}
