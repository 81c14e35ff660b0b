/*
 * Runs caller blocks inside try/catch, logging success at debug level and any Exception at error
 * level with its message. Each failure becomes a fixed fallback for its return type: nothing,
 * null, false, an empty string, a chosen Int, or a handler's result. The ILog is optional; without
 * one, results and fallbacks stay the same but nothing is logged. Only Exception is caught, so
 * Errors still propagate to the caller.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdk.log.ILog

class Trying(private val log: ILog? = null) {

    /**
     * Unit variant: the debug line is written only after the block completes, so a throwing block
     * logs only the error line.
     */
    fun <T> invoke(
        anyClass: Class<T>,
        text: String,
        block: () -> Unit,
    ) {
        try {
            block()
            log?.debug(anyClass, "$text")
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
        }
    }

    fun <T, U> invokeo(
        anyClass: Class<T>,
        text: String,
        debugInfo: Boolean = true,
        block: () -> U,
    ): U? {
        return try {
            val result = block()
            // Logs only whether the result is non-null, not its value; passing debugInfo as false
            // suppresses the success line.
            if (debugInfo) log?.debug(anyClass, "$text ${result != null}")
            result
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
            return null
        }
    }

    fun <T> invokeb(
        anyClass: Class<T>,
        text: String,
        block: () -> Boolean,
    ): Boolean {
        return try {
            val result = block()
            log?.debug(anyClass, "$text $result")
            result
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
            return false
        }
    }

    fun <T> invokes(
        anyClass: Class<T>,
        text: String,
        block: () -> String,
    ): String {
        return try {
            val s = block()
            log?.debug(anyClass, "$text $s")
            s
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
            return ""
        }
    }

    /**
     * The fallback defaults to -1, so a block that legitimately returns -1 is indistinguishable
     * from a failure unless defaultReturn is changed.
     */
    fun <T> invokei(
        anyClass: Class<T>,
        text: String,
        defaultReturn: Int = -1,
        block: () -> Int,
    ): Int {
        return try {
            val v = block()
            log?.debug(anyClass, "$text $v")
            v
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
            return defaultReturn
        }
    }

    /**
     * Works like invokeo but lets except turn the caught exception into a result of the same type.
     */
    operator fun <T, U> invoke(
        anyClass: Class<T>,
        text: String,
        debugInfo: Boolean = true,
        block: () -> U,
        except: ((Exception) -> U)? = null
    ): U? {
        return try {
            val result = block()
            if (debugInfo) log?.debug(anyClass, "$text ${result != null}")
            result
        } catch (e: Exception) {
            log?.error(anyClass, "$text ${e.message}")
            // A failure returns the handler's fallback, or null without a handler.
            except?.invoke(e)
        }
    }
}
