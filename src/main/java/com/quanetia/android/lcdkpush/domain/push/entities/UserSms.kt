/*
 * Holds a USER_SMS record of a PIN and a UID, each set from a keyed string value.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class UserSms(
    var pin : String = "",
    var uid : String = ""
) : Entity(ENAME) {
    override fun onSetParam(key: String, value: String) {
        // Any key other than exactly PIN or UID is ignored.
        if (key == "PIN") pin = value
        else if (key == "UID") uid = value
    }

    companion object {
        val ENAME = "USER_SMS"
    }

    override fun toString(): String {
        return "$ENAME PIN=$pin\tUID=$uid"
    }
}
