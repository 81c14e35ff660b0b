/*
 * Supplies Koin with a StampSource constructed from one dependency resolved in the scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.protopush.StampSource
import com.quanetia.android.lcdkpush.source.PushPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [StampSource].
 *
 * Requested dependencies
 *
 * 1. [PushPreferences]
 */
internal object StampSourceDefinition : (Scope, ParametersHolder) -> StampSource {

  override fun invoke(scope: Scope, params: ParametersHolder): StampSource {
    // A missing definition for the constructor's parameter type makes get() throw, so no
    // StampSource is built.
    return StampSource( scope.get() )
  }
}
