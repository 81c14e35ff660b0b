/*
 * Scope codes carried as numeric strings for text messages.
 */
package com.quanetia.android.lcdkpush.protopush

enum class SmsScope(val scope:String) {
    PUBLIC("253"),
    PRIVATE("254"),
    RESERVED("255")
}
