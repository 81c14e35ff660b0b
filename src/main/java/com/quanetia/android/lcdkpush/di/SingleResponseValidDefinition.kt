/*
 * Koin definition building SingleResponseValid with no dependencies, ignoring both scope and
 * parameters.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.utils.SingleResponseValid

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SingleResponseValidDefinition: (Scope, ParametersHolder) -> SingleResponseValid =
    { _, _ ->
        SingleResponseValid()
    }
