/*
 * Holds one user record, filled one key at a time through onSetParam and written back by toString
 * as a tab-separated line that starts with "USER" rather than ENAME.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

/**
 * User info
 * @property pri String
 * @property name String
 */
data class UserInfo (
    var pin: String = "",
    var name: String = "",
    var pri: String = "",
    var passwd: String = "",
    var card: String = "",
    var grp: String = "",
    var tz: String = "",
    var verify: String = "",
    var viceCard: String = "",
    var startDatetime: String = "",
    var endDatetime: String = "",
    override var ts: Long?=null,
):Entity(ENAME) {

    companion object {
        const val ENAME : String = "USERINFO"
    }

    override fun onSetParam(key: String, value: String) {
         // Keys match case-sensitively, so "NAME" or "pin" is ignored; any unknown key leaves
         // every field unchanged.
         when (key) {
            "PIN" -> this.pin = value
            "Name" -> this.name = value
            "Pri" -> this.pri = value
            "Passwd" -> this.passwd = value
            "Card" -> this.card = value
            "Grp" -> this.grp = value
            "TZ" -> this.tz = value
            "Verify" -> this.verify = value
            "ViceCard" -> this.viceCard = value
            "StartDatetime" -> this.startDatetime = value
            "EndDatetime" -> this.endDatetime = value
        }
    }

    /**
     * Only the output is defaulted: an empty grp prints as "1" but stays empty in the field.
     */
    private fun getDefautlGrp(): String = if (grp.isEmpty()) "1" else grp

    override fun toString(): String{
        // The datetime pair is dropped only when both are empty or both are "0"; start "0" with
        // end "" still prints "StartDatetime=0\tEndDatetime=".
        return if(startDatetime.isEmpty() && endDatetime.isEmpty()
            || startDatetime == "0" && endDatetime == "0"){
            "USER PIN=$pin\tName=$name\tPri=$pri\tPasswd=$passwd\tCard=$card" +
                    "\tGrp=${getDefautlGrp()}\tTZ=$tz\tVerify=$verify\tViceCard=$viceCard"
        }else{
            "USER PIN=$pin\tName=$name\tPri=$pri\tPasswd=$passwd\tCard=$card" +
                    "\tGrp=${getDefautlGrp()}\tTZ=$tz\tVerify=$verify\tViceCard=$viceCard" +
                    "\tStartDatetime=$startDatetime\tEndDatetime=$endDatetime"
        }
    }
}
