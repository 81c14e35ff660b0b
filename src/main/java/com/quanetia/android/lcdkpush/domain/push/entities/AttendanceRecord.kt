/*
 * Holds one attendance log entry whose fields are filled by key name through onSetParam and
 * written back by toString as a single tab-separated line.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class AttendanceRecord (
    var pin : String = "",
    var time : String = "",
    var status : String = "",
    var verify : String = "",
    var workcode : String = "",
    var reserved1 : String = "0",
    var reserved2 : String = "0",
    var startTime: Date? = null,
    var endTime: Date? = null,
    override var ts: Long? = null
) : Entity(ENAME) {

    companion object {
        val ENAME = "ATTLOG"
    }

    /**
     * Parses StartTime and EndTime as GMT, and text in another shape makes parse throw out of
     * onSetParam.
     */
    internal val TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    internal fun String.toDate(): Date? {
        return TIME_FORMAT.parse(this)
    }

    /**
     * Keys must match exactly and unknown ones are ignored, so the reserved fields keep their
     * default "0" unless given.
     */
    override fun onSetParam(key: String, value: String) {
        when(key) {
            "Pin" -> pin = value
            "Time" -> time = value
            "Status" -> status = value
            "Verify" -> verify = value
            "StartTime" -> startTime = value.toDate()
            "EndTime" -> endTime = value.toDate()
            "Workcode" -> workcode = value
            "Reserved1" -> reserved1 = value
            "Reserved2" -> reserved2 = value
        }
    }

    /**
     * Writes seven columns in fixed order without the time window, so pin "5" with other defaults
     * gives 5, four empty columns, then 0 and 0.
     */
    override fun toString(): String {
        return "$pin\t${time}\t${status}\t${verify}\t${workcode}\t${reserved1}\t${reserved2}"
    }

}
