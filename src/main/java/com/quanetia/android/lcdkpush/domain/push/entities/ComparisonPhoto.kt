/*
 * Holds a biometric photo description whose fields are set by key through onSetParam and rendered
 * by toString as one tagged line.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class ComparisonPhoto (
    var pin : String = "",
    var fileName : String = "",
    var type : String = "",
    var size : String = "",
    var content : String = "",
    var format : String = "",
    var url : String = "",
    override var ts: Long? = null
) : Entity(ENAME) {

    companion object {
        val ENAME = "BIOPHOTO"
    }

    override fun onSetParam(key: String, value: String) {
        when(key) {
            "PIN" -> pin = value
            "FileName" -> fileName = value
            "Type" -> type = value
            "Size" -> size = value
            "Content" -> content = value
            "Format" -> format = value
            "Url" -> url = value
        }
    }

    /**
     * Format and Url are stored but not written, so the line is BIOPHOTO and then five
     * tab-separated pairs from PIN to Content.
     */
    override fun toString(): String {
        return "$ENAME PIN=$pin\tFileName=$fileName\tType=$type\tSize=$size\tContent=$content"
    }

}
