/*
 * Wraps a server response body and date with an error flag and text checks.
 */
package com.quanetia.android.lcdkpush.protopush

import java.util.Date

data class PushResponse(val body: String, val date: Date?, var error: Boolean = false) {

    val isNotEmpty: Boolean get() = body.isNotEmpty()

    val isEmpty: Boolean get() = body.isEmpty()

    fun contains(s: String) = body.contains(s)

}
