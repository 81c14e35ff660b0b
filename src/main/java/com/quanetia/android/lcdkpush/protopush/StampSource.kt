/*
 * Reads and writes the per-table sync stamps, which are kept persistently in PushPreferences, so
 * stamps survive restarts.
 */
package com.quanetia.android.lcdkpush.protopush

import com.quanetia.android.lcdkpush.domain.push.enums.EStamps
import com.quanetia.android.lcdkpush.source.PushPreferences

class StampSource(private val pushPreferences: PushPreferences) {

    /**
     * Zeroes the operation-log, attendance-log and attendance-photo stamps and leaves the BIODATA
     * stamp unchanged.
     */
    fun reset() {
        setStamp(EStamps.OPERLOG, 0)
        setStamp(EStamps.ATTLOG, 0)
        setStamp(EStamps.ATTPHOTO, 0)
    }

    /**
     * Any entry without a branch here is ignored, so no value is written for it.
     */
    fun setStamp(estamp:EStamps, stampTime:Long) {
        when(estamp) {
            EStamps.OPERLOG -> pushPreferences.stampOperLog = stampTime
            EStamps.ATTLOG -> pushPreferences.stampAttLog = stampTime
            EStamps.ATTPHOTO -> pushPreferences.stampAttPhoto = stampTime
            EStamps.BIODATA -> pushPreferences.stampBiodata = stampTime
            else -> {}
        }
    }

    fun getStamp(estamp:EStamps): Long {
        return when(estamp) {
            EStamps.OPERLOG -> pushPreferences.stampOperLog
            EStamps.ATTLOG -> pushPreferences.stampAttLog
            EStamps.ATTPHOTO -> pushPreferences.stampAttPhoto
            EStamps.BIODATA -> pushPreferences.stampBiodata
        }
    }

}
