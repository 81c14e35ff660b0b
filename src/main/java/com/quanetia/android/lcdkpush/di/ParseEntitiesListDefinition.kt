/*
 * Koin definition building ParseEntitiesList with no dependencies; scope and parameters are
 * ignored.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.parsers.ParseEntitiesList

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ParseEntitiesListDefinition: (Scope, ParametersHolder) -> ParseEntitiesList =
    { _, _ ->
        ParseEntitiesList()
    }
