/*
 * Holds a server's host, port and HTTPS flag, logs itself when created, and turns itself into a
 * base URL.
 */
package com.quanetia.android.lcdkpushaidl.di

import android.util.Log

import java.net.URL

data class UrlSource(
    var host: String,
    var port: Int,
    var https: Boolean = false
) {
    init {
        Log.i("PushService", "Server: $this")
    }

    override fun toString(): String = (if (https) "https://" else  "http://").let {
        URL(it + this.host).let { url ->
            "${url.protocol}://${url.host}:${this.port}${url.path}".trimEnd('/') + "/"
        }
    }

    fun toUrl() = URL(toString())
}
