/*
 * Koin definition function that creates a fresh server-response processing use case whenever Koin
 * resolves it.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.ProcessingResponseToServer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProcessingResponseToServerProvider : (Scope, ParametersHolder) -> ProcessingResponseToServer {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ProcessingResponseToServer {
        // The only constructor argument is resolved from the scope, and the passed parameters are
        // ignored.
        return ProcessingResponseToServer(
            scope.get()
        )
    }
}
