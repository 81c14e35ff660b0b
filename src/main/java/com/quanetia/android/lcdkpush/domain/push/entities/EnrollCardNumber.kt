/*
 * Holds the PIN and RETRY values of one command, parsed by Entity, ignoring any other key, and
 * prints them tab-separated.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class EnrollCardNumber(
  var pin: String = "",
  var retry: String = ""
) : Entity(ENAME) {

  override fun onSetParam(key: String, value: String) {
    when (key){
      "PIN" -> pin = value
      "RETRY" -> retry = value
    }
  }

  override fun toString(): String {
    return "PIN=$pin\tRETRY=$retry"
  }

  companion object {
    val ENAME = "ENROLL_FP"
  }
}
