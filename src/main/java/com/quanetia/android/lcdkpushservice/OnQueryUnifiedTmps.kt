package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.UnifiedTmp

/**
 *
 * Called upon a query unified templates command issued from the server
 *
 */

class OnQueryUnifiedTmps(private var list: List<UnifiedTmp>) : () -> Unit {

   /**
    * type, pin and no must be non-null. A null one throws NullPointerException after earlier
    * entries were already sent.
    */
   override fun invoke() {
        list.forEach { entry ->
            PushServiceListener.callBack?.onQueryUnifiedTemplates(entry.cmdId, entry.type!!, entry.pin!!, entry.no!!)
        }
    }
}
