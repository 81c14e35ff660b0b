/*
 * Koin definition function that builds a new push manager each time it is invoked.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.LcdkPushManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LcdkPushManagerProvider : (Scope, ParametersHolder) -> LcdkPushManager {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LcdkPushManager {
        // Both constructor arguments are resolved from the calling scope by their expected types.
        return LcdkPushManager(scope.get(), scope.get())
    }
}
