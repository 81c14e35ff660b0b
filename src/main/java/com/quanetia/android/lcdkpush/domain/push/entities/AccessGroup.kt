/*
 * Holds one access-group record: onSetParam fills its string fields from key/value pairs, and
 * toString writes them back as one tab-separated line.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class AccessGroup(
        var id:String="",
        var verify:String="",
        var validHoliday:String="",
        var tz:String="",
        override var ts: Long?=null
):Entity(ENAME){

    override fun onSetParam(key: String, value: String) {
        // Keys must match exactly, including case; an unknown key is ignored, and a repeated key
        // keeps its last value.
        when(key){
            "Verify"->{
                verify=value
            }
            "ID"->{
                id=value
            }
            "TZ"->{
                tz=value
            }
            "ValidHoliday"->{
                validHoliday=value
            }
        }
    }

    override fun toString(): String {
        // ts is left out of this line.
        return "$ENAME ID=$id\tVerify=$verify\tValidHoliday=$validHoliday\tTZ=$tz"
    }

    companion object {
        val ENAME="AccGroup"
    }


}
