/*
 * Koin definition function that creates a new heartbeat processing use case on each invocation.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.ProcessingHeartBit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProcessingHeartBitProvider : (Scope, ParametersHolder) -> ProcessingHeartBit {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ProcessingHeartBit {
        // The single dependency comes from the scope, and the parameters are ignored.
        return ProcessingHeartBit(
            scope.get()
        )
    }
}
