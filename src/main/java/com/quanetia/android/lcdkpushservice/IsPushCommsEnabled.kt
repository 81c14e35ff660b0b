/*
 * Reports whether push communication is enabled; false when no callback is registered.
 */
package com.quanetia.android.lcdkpushservice

/**
 *
 * Is push communication enabled
 *
 */

class IsPushCommsEnabled : () -> Boolean {
    override fun invoke(): Boolean {
        return PushServiceListener.callBack?.isCommsEnabled() ?: false
    }
}
