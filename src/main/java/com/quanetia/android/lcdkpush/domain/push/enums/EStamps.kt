/*
 * Pairs each log kind with its stamp key string, held in value.
 */
package com.quanetia.android.lcdkpush.domain.push.enums

enum class EStamps(val value : String) {
    ATTLOG("ATTLOGSTAMP"),
    OPERLOG("OPERLOGSTAMP"),
    ATTPHOTO("ATTPHOTOSTAMP"),
    BIODATA("BIODATASTAMP");
}
