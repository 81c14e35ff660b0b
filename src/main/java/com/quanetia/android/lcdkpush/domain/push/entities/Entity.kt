/*
 * Base for command entities: parseEntity cuts a tab-separated line of key=value pairs and hands
 * each pair to the subclass's onSetParam, which stores the keys it knows.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

import android.util.Log
import java.text.ParseException
import java.util.Date

abstract class Entity (val entityName: String,
                       var cmdId: String = "",
                       open var ts: Long? = Date(System.currentTimeMillis()).time) {

  @Throws(ParseException::class)
  fun parseEntity(rawParams: String){
    var i: Int
    var key: String
    var value: String
    val rawEntity = rawParams.split("\t")
    for (param in rawEntity) {
      if (param.isEmpty()) continue
      i = param.indexOf("=")
      // Splits at the first '=', so 'TMP=a=b' gives key TMP and value 'a=b'; pairs with no '=' or
      // an empty key are skipped.
      if (i > 0){
        key = param.substring(0, i)
        value = param.substring(i+1) // quitar el = se agrega índice
        Log.d("tagServer", "key:$key" + "value:" + value)
        onSetParam(key, value)
      }
    }
  }

  @Throws(ParseException::class)
  abstract fun onSetParam(key: String, value: String)
}
