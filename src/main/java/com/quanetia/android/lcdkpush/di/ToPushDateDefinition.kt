/*
 * Koin definition building ToPushDate, whose only dependency, log, is resolved from the scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.utils.ToPushDate

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ToPushDateDefinition: (Scope, ParametersHolder) -> ToPushDate =
    { scope, _ ->
        ToPushDate(
            log = scope.get()
        )
    }
