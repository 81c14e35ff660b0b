package com.quanetia.android.lcdk.log

/**
 * Logger injected everywhere; each line is tagged with the class that writes it.
 */
interface ILog {
    fun debug(anyClass: Class<*>, message: String)

    fun info(anyClass: Class<*>, message: String)

    fun warn(anyClass: Class<*>, message: String)

    fun error(anyClass: Class<*>, message: String)
}
