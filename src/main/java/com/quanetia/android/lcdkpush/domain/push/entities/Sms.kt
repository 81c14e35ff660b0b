/*
 * Holds SMS fields as strings, each set by onSetParam from its matching parameter key.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class Sms( var msg:String="", var tag:String="", var uid:String="", var min:String="", var startTime:String="" ) : Entity(ENAME) {
    companion object { val ENAME = "SMS" }
    override fun onSetParam(key: String, value: String) {
        // Keys are case-sensitive and unknown keys are dropped, so each field keeps its previous
        // value.
        when(key){
            "StartTime" -> startTime = value
            "MIN"->{min = value}
            "MSG"->{msg = value}
            "TAG"->{tag = value}
            "UID"-> {uid = value}
        }
    }
}
