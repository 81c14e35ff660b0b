/*
 * Wraps a raw update response body; Parse stores the text as given without inspecting it.
 */
package com.quanetia.android.lcdkpush.domain.push

class ResponseUpdate(
    val body: String
) {

    companion object {
        fun Parse(body: String): ResponseUpdate {
            return ResponseUpdate(body = body)
        }
    }

}
