package com.quanetia.android.lcdkpush.domain.push.entities

/**
 * Unified biometric template record (BIODATA).
 * @property pin String
 * @property no String
 * @property index String
 * @property valid String
 * @property duress String
 * @property type String
 * @property majorVer String
 * @property minorVer String
 * @property format String
 * @property tmp String
 */
data class UnifiedTmp(
    var pin: String = "",
    var no: String = "",
    var index: String = "",
    var valid: String = "",
    var duress: String = "",
    var type: String = "",
    var majorVer: String = "",
    var minorVer: String = "",
    var format: String = "",
    var tmp: String = "",
    override var ts: Long?=null,
):Entity(ENAME){

    companion object {
        const val ENAME : String = "BIODATA"
    }

    override fun onSetParam(key: String, value: String) {
        // Keys are upper-cased before matching, so "Pin", "pin" and "PIN" all set pin. Keys not
        // listed are ignored and leave fields unchanged.
        when(key.uppercase()) {
            "PIN" -> this.pin = value
            "NO" -> this.no = value
            "INDEX" -> this.index = value
            "VALID" -> this.valid = value
            "DURESS" -> this.duress = value
            "TYPE" -> this.type = value
            "MAJORVER" -> this.majorVer = value
            "MINORVER" -> this.minorVer = value
            "FORMAT" -> this.format = value
            "TMP" -> this.tmp = value
        }
    }

    override fun toString(): String{
        // Emits one tab-separated line of Key=value pairs led by ENAME, with every field always
        // present, even when empty.
        return "$ENAME Pin=$pin\tNo=$no\tIndex=$index\tValid=$valid\tDuress=$duress" +
                "\tType=$type\tMajorVer=$majorVer\tMinorVer=$minorVer\tFormat=$format\tTmp=$tmp"
    }
}
