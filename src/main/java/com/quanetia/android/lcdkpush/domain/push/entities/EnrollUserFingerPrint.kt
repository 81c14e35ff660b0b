/*
 * Holds the PIN, FID, RETRY and OVERWRITE values of one command, filled by Entity.parseEntity and
 * kept as raw strings.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class EnrollUserFingerPrint(
  var pin: String = "",
  var fid: String = "",
  var retry: String = "",
  var overwrite: String = ""
) : Entity(ENAME) {

  override fun onSetParam(key: String, value: String) {
    // Key matching is case-sensitive, and keys not listed here are dropped without error.
    when (key){
        "PIN" -> pin = value
      "FID" -> fid = value
      "RETRY" -> retry = value
      "OVERWRITE" -> overwrite = value
    }
  }

  override fun toString(): String {
    return "PIN=$pin\tFID=$fid\tRETRY=$retry\tOVERWRITE=$overwrite"
  }

  companion object {
    val ENAME = "ENROLL_FP"
  }
}
