/*
 * Koin definition building WaitResponse, resolving its singleResponseValid dependency from the
 * scope; parameters are unused.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.utils.WaitResponse

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WaitResponseDefinition: (Scope, ParametersHolder) -> WaitResponse =
    { scope, _ ->
        WaitResponse(
            singleResponseValid = scope.get()
        )
    }
