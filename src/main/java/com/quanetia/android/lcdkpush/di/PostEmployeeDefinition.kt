/*
 * Koin definition building PostEmployee with the same three scope-resolved dependencies as
 * PostBioPhoto: postIclockCdata, postTable and log.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.requests.PostEmployee

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PostEmployeeDefinition: (Scope, ParametersHolder) -> PostEmployee =
    { scope, _ ->
        PostEmployee(
            postIclockCdata = scope.get(),
            postTable = scope.get(),
            log = scope.get()
        )
    }
