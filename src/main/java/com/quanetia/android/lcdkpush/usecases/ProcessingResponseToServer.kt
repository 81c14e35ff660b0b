/*
 * Wraps an AtomicBoolean flag, initially false, whose reads and writes are each logged.
 */
package com.quanetia.android.lcdkpush.usecases

import com.quanetia.android.lcdk.log.ILog
import java.util.concurrent.atomic.AtomicBoolean

class ProcessingResponseToServer(private val log: ILog) {

    private val atomic = AtomicBoolean(false)

    fun set(newValue: Boolean) {
        log.info(this::class.java, "Coroutine set $newValue")
        atomic.set(newValue)
    }

    fun get(): Boolean {
        return atomic.get().also {
            log.info(this::class.java, "get $it")
        }
    }

    /**
     * Swaps in one atomic step: a result of false from getAndSet(true) means no other caller had
     * already set the flag.
     */
    fun getAndSet(newValue: Boolean): Boolean {
        return atomic.getAndSet(newValue).also {
            log.info(this::class.java, "Coroutine getAndSet: get $it, set $newValue")
        }
    }
}
