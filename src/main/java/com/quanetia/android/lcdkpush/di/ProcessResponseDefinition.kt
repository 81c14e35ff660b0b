/*
 * Koin definition building ProcessResponse from the scope; its ioDispatcher is looked up by the
 * KoinNamedIODispatcher qualifier rather than by type alone.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val ProcessResponseDefinition: (Scope, ParametersHolder) -> ProcessResponse =
    { scope, _ ->
        ProcessResponse(
            getHttpResponseDate = scope.get(),
            ioDispatcher = scope.get(qualifier = named(KoinNamedIODispatcher)),
            log = scope.get()
        )
    }
