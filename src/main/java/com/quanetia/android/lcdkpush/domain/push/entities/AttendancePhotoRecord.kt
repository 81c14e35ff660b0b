/*
 * Holds one attendance photo and renders it as newline-separated key=value lines, the last
 * carrying the uploadphoto command and the Base64 image. onSetParam sets only the
 * StartTime/EndTime window, so pin, timestamp, SN and binaryData must be assigned directly before
 * toString uses timeStamp and getSize.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

import android.util.Base64
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class AttendancePhotoRecord (
    var pin : String = "",
    var timestamp : String = "",
    var binaryData : ByteArray? = null,
    var startTime: Date? = null,
    var endTime: Date? = null,
    override var ts: Long? = null
) : Entity(ENAME) {

    companion object {
        val ENAME = "ATTPHOTO"
        val pattern = "yyyyMMddHHmmss"
        val simpleDateFormat = SimpleDateFormat(pattern)
    }

    private val CMD = "uploadphoto"

    internal val TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    internal fun String.toDate(): Date? {
        return TIME_FORMAT.parse(this)
    }

    /**
     * Keys other than the time window are ignored, and a value not matching TIME_FORMAT makes
     * parse throw.
     */
    override fun onSetParam(key: String, value: String) {
        when(key) {
            "StartTime" -> startTime = value.toDate()
            "EndTime" -> endTime = value.toDate()
        }
    }

    var SN: String = ""

    /**
     * timestamp is read as epoch milliseconds, and if it fails to parse, an empty string included,
     * the current time is used.
     */
    fun timeStamp(): String {
        return try {
            simpleDateFormat.format(Date(timestamp.toLong()))
        } catch (e: Exception) {
            simpleDateFormat.format(Date())
        }
    }

    /**
     * Counts raw bytes only, so three image bytes give size=3 while the encoded payload covers
     * four bytes, eight Base64 characters.
     */
    fun getSize():Int {
        return if (binaryData != null) binaryData!!.size else 0
    }

    // The photo bytes are prefixed with a zero byte and Base64-encoded after the CMD value
    override fun toString(): String {
        return if (pin.isNotEmpty()) "PIN=${timeStamp()}-${pin}.jpg\nSN=${SN}\nsize=${getSize()}\nCMD=${CMD}${Base64.encodeToString(byteArrayOf(0x00) + (binaryData ?: ByteArray(0)), Base64.NO_WRAP)}"
        else "PIN=${timeStamp()}.jpg\nSN=${SN}\nsize=${getSize()}\nCMD=${CMD}${Base64.encodeToString(byteArrayOf(0x00) + (binaryData ?: ByteArray(0)), Base64.NO_WRAP)}"
    }

}
