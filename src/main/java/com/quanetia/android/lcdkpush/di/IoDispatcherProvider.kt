/*
 * Koin definition function that supplies the coroutine dispatcher to anything resolving one.
 */
package com.quanetia.android.lcdkpush.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IoDispatcherProvider : (Scope, ParametersHolder) -> CoroutineDispatcher {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineDispatcher {
        // Returns the same shared IO dispatcher on every call, and the parameters are unused.
        return Dispatchers.IO
    }
}
