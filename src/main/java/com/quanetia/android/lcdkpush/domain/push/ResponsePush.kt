/*
 * Wraps a raw push response body unparsed; toString gives back that body unchanged.
 */
package com.quanetia.android.lcdkpush.domain.push

data class ResponsePush(
    val body: String
) {
    override fun toString(): String = body

    companion object {
        fun Parse(body: String): ResponsePush {
            return ResponsePush(body = body)
        }
    }

}
