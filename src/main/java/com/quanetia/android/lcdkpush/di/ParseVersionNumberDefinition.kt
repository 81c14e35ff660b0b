/*
 * Koin definition building ParseVersionNumber from the lcdkpushaidl package, pulling its log from
 * the resolving scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpushaidl.usecases.version.ParseVersionNumber

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ParseVersionNumberDefinition: (Scope, ParametersHolder) -> ParseVersionNumber =
    { scope, _ ->
        ParseVersionNumber(
            log = scope.get()
        )
    }
