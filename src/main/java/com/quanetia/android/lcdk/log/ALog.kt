/*
 * Sends each ILog level to the matching android.util.Log call (debug to d, info to i, warn to w,
 * error to e), and tags every line with the simple name of the class passed in.
 */
package com.quanetia.android.lcdk.log

import android.util.Log

/**
 * Writes to android.util.Log, with the class's simple name as the tag.
 */
class ALog : ILog {
    override fun debug(anyClass: Class<*>, message: String) {
        Log.d(anyClass.simpleName, message)
    }

    override fun info(anyClass: Class<*>, message: String) {
        Log.i(anyClass.simpleName, message)
    }

    override fun warn(anyClass: Class<*>, message: String) {
        Log.w(anyClass.simpleName, message)
    }

    override fun error(anyClass: Class<*>, message: String) {
        Log.e(anyClass.simpleName, message)
    }
}
