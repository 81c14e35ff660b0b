/*
 * Face template record filled from key=value pairs by Entity.parseEntity; all values stay strings,
 * and ts defaults to null rather than the creation time.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class FaceTmp(
    var pin: String = "",
    var fid: String = "",
    var size: String = "",
    var valid: String = "",
    var tmp: String = "",
    override var ts: Long? = null
) : Entity(ENAME) {
    override fun onSetParam(key: String, value: String) {
        when (key){
            "PIN" -> pin = value
            "FID" -> fid = value
            "SIZE" -> size = value
            "Valid", "VALID" -> valid = value
            "TMP" -> tmp = value
        }
    }

    override fun toString(): String {
        return "$ENAME PIN=$pin\tFID=$fid\tSIZE=$size\tVALID=$valid\tTMP=$tmp"
    }

    companion object {
        val ENAME = "FACE"
    }
}
