package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.FingerTmp

/**
 *
 * Called upon a query fingerprints command issued from the server
 *
 */

class OnQueryFingerPrints(private val list: List<FingerTmp>) : () -> Unit {

   /**
    * Calls once per template with its cmdId, pin and fid. An empty list makes no calls.
    */
   override fun invoke() {
        list.forEach { entry ->
            PushServiceListener.callBack?.onQueryFingerprints(entry.cmdId, entry.pin, entry.fid)
        }
    }
}
