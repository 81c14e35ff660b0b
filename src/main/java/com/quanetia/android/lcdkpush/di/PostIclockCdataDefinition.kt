/*
 * Koin definition building PostIclockCdata with createWebService, processResponse and log, each
 * fetched from the resolving scope by type; parameters are ignored.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.requests.PostIclockCdata

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PostIclockCdataDefinition: (Scope, ParametersHolder) -> PostIclockCdata =
    { scope, _ ->
        PostIclockCdata(
            createWebService = scope.get(),
            processResponse = scope.get(),
            log = scope.get()
        )
    }
