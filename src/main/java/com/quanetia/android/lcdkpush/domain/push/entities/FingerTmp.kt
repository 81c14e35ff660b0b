/*
 * Fingerprint template record filled by Entity.parseEntity; ts defaults to null, and toString
 * prefixes FP rather than ENAME.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class FingerTmp(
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
      "Size" -> size = value
      "Valid" -> valid = value
      "TMP" -> tmp = value
    }
  }

  override fun toString(): String {
    return "FP PIN=$pin\tFID=$fid\tSize=$size\tValid=$valid\tTMP=$tmp"
  }

  companion object {
    val ENAME = "FINGERTMP"
  }

}
