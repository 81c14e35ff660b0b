/*
 * Holds one holiday record: onSetParam fills its five string fields from key/value pairs, and
 * toString writes them back as one tab-separated line headed by ENAME.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class AccessHoliday(
        var uid:String="",
        var holidayName:String="",
        var startdDate:String="",
        var endDate:String="",
        var timeZone:String="",
        override var ts:Long?=null
):Entity(ENAME){

    override fun onSetParam(key: String, value: String) {
        // Keys must match exactly, including case; an unknown key is ignored, and a field with no
        // matching key keeps its empty-string default.
        when(key){
            "TimeZone"->{
                timeZone=value
            }
            "StartDate"->{
                startdDate=value
            }
            "UID"->{
                uid=value
            }
            "EndDate"->{
                endDate=value
            }
            "HolidayName"->{
                holidayName=value
            }
        }
    }

    override fun toString(): String {
        // ts is neither set by onSetParam nor printed here, though as a constructor property it
        // still counts in data-class equality.
        return "$ENAME UID=$uid\tHolidayName=$holidayName\tStartDate=$startdDate\tEndDate=$endDate\tTimeZone=$timeZone"
    }

    companion object {
        val ENAME="AccHoliday"
    }


}
