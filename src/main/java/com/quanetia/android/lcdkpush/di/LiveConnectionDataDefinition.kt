/*
 * Koin definition building LiveConnectionData with no dependencies; both scope and parameters are
 * ignored.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.data.LiveConnectionData

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LiveConnectionDataDefinition: (Scope, ParametersHolder) -> LiveConnectionData =
    { _, _ ->
        LiveConnectionData()
    }
