/*
 * Holds one mutable URL, which stays null until update stores one.
 */
package com.quanetia.android.lcdkpush.usecases.data

import java.net.URL

class LiveConnectionData {
    private var url: URL? = null

    fun update(newURL: URL) {
        url = newURL
    }

    fun get() = url
}
