/*
 * Koin definition building PostBioPhoto; its postIclockCdata, postTable and log are resolved from
 * the scope, so all three must be registered.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.requests.PostBioPhoto

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PostBioPhotoDefinition: (Scope, ParametersHolder) -> PostBioPhoto =
    { scope, _ ->
        PostBioPhoto(
            postIclockCdata = scope.get(),
            postTable = scope.get(),
            log = scope.get()
        )
    }
