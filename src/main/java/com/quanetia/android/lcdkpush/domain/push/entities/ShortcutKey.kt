/*
 * Holds one shortcut key's settings as strings, filled one property at a time as onSetParam maps
 * each parameter key onto its matching field.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class ShortcutKey(
    var keyID:String = "",
    var keyFun:String = "",
    var statusCode:String = "",
    var showName:String= "",
    var autoState:String= "",
    var autoTime:String= "",
    var sun:String= "",
    var mon:String= "",
    var tue:String= "",
    var wed:String= "",
    var thu:String= "",
    var fri:String= "",
    var sat:String= "",
    override var ts: Long? = null
) : Entity(ENAME)
{
    companion object { val ENAME = "ShortcutKey" }
    override fun onSetParam(key:String, value:String) {
        // Matching is case-sensitive. Unlisted keys are ignored, and a repeated key overwrites the
        // earlier value. ts is never set here.
        when(key){
            "StatusCode" ->{statusCode =value}
            "KeyFun"->keyFun = value
            "AutoState"->autoState = value
            "ShowName"->showName = value
            "Fri"->fri = value
            "Mon"->mon = value
            "Sat"->sat = value
            "Sun"->sun = value
            "Thu"->thu = value
            "Tue"->tue = value
            "Wed"->wed = value
            "KeyID"->keyID = value
            "AutoTime"->autoTime = value
        }

    }
}
