/*
 * Holds one USERPIC record whose text fields start empty and are filled one key at a time through
 * onSetParam.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class UserPic(
    var pin : String = "",
    var fileName : String = "",
    var size : String = "",
    var content: String = "",
    override var ts: Long? = null
) : Entity(ENAME) {
    /**
     * Keys must match exactly, case included; any other key is ignored, so its field keeps its
     * previous or default value.
     */
    override fun onSetParam(key: String, value: String) {
        when (key) {
            "PIN" -> pin = value
            "FileName" -> fileName = value
            "Size" -> size = value
            "Content" -> content = value
            else -> {}
        }
    }

    companion object {
        val ENAME = "USERPIC"
    }

    override fun toString(): String {
        return "USERPIC PIN=$pin\tFileName=$fileName\tSize=$size\tContent=$content"
    }
}
