/*
 * Runs a suspending push call on GlobalScope and spins on an AtomicBoolean, blocking the calling
 * thread until the coroutine ends, then turns the outcome into a Boolean.
 */
package com.quanetia.android.lcdkpush.usecases.utils

import com.quanetia.android.lcdkpush.protopush.PushResponse

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WaitResponse(private val singleResponseValid: SingleResponseValid) {
    operator fun invoke(exec: suspend () -> PushResponse): Boolean{
        var response: PushResponse? = null
        // The coroutine clears this after writing response, and the atomic write and read make
        // that write visible here.
        val lock = AtomicBoolean(true)
        GlobalScope.launch {
            try {
                response = exec()
                lock.set(false)
            } catch (e: Exception) {
                // On failure response stays null, and SingleResponseValid reports null as false.
                lock.set(false)
            }
        }
        // Busy-wait until the coroutine has finished
        while (lock.get()){}
        return singleResponseValid.invoke(response)
    }

    fun invokeList(exec: suspend () -> Boolean): Boolean{
        var response = false
        val lock = AtomicBoolean(true)
        GlobalScope.launch {
            try {
                response = exec()
                lock.set(false)
            } catch (e: Exception) {
                // An exception leaves response at false.
                lock.set(false)
            }
        }
        // Busy-wait until the coroutine has finished
        while (lock.get()){}
        return response
    }
}
