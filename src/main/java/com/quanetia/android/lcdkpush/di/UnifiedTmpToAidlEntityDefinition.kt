/*
 * Koin definition building UnifiedTmpToAidlEntity with no dependencies; scope and parameters are
 * ignored.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.transform.UnifiedTmpToAidlEntity

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UnifiedTmpToAidlEntityDefinition: (Scope, ParametersHolder) -> UnifiedTmpToAidlEntity =
    { _, _ ->
        UnifiedTmpToAidlEntity()
    }
