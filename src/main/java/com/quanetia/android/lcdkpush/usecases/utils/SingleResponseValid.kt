/*
 * Treats a push response as successful when it contains "OK"; a null response counts as failure.
 */
package com.quanetia.android.lcdkpush.usecases.utils

import com.quanetia.android.lcdkpush.protopush.PushResponse

class SingleResponseValid {
    fun invoke(response:PushResponse?):Boolean{
        return response?.contains("OK") ?: false
    }
}
