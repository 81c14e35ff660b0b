/*
 * Koin definition that builds GetHttpResponseDate, resolving its log from the calling scope;
 * definition parameters are unused.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.GetHttpResponseDate

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetHttpResponseDateDefinition: (Scope, ParametersHolder) -> GetHttpResponseDate =
    { scope, _ ->
        GetHttpResponseDate(
            log = scope.get()
        )
    }
