/*
 * Holds a WORKCODE record of PIN, code and name, each set from a keyed string value.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

/**
 * Work Code
 */
data class WorkCode(
    var pin : String = "",
    var code : String = "",
    var name : String = "",
) : Entity(ENAME) {
    /**
     * Keys are matched exactly, case included; unmatched keys leave every field unchanged.
     */
    override fun onSetParam(key: String, value: String) {
        when(key) {
            "PIN" -> pin = value
            "CODE" -> code = value
            "NAME" -> name = value
        }
    }

    companion object {
        val ENAME = "WORKCODE"
    }

    override fun toString(): String {
        return "WorkCode(pin=$pin, code=$code, name=$name)"
    }
}
