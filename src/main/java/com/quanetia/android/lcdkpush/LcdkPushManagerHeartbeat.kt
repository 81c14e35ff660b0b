package com.quanetia.android.lcdkpush

/**
 * Runs one heartbeat, unless a server response is being processed
 * or another heartbeat is still running.
 */
internal suspend fun LcdkPushManager.heartbeat() {

    // getAndSet claims the flag atomically; short-circuiting means a skip caused by response
    // processing never sets it.
    if( processingResponseToServer.get() ||
        processingHearbit.getAndSet(true) ){
        log.warn(CLASS, "SKIPING heartbit")
    }
    else {
        run()
        processingHearbit.set(false)
    }

}
