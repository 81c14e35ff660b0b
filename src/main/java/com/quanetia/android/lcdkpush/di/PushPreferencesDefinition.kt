/*
 * Builds PushPreferences for Koin, taking its single constructor argument from the scope.
 */
package com.quanetia.android.lcdkpush.di

import android.content.Context
import com.quanetia.android.lcdkpush.source.PushPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [PushPreferences].
 *
 * Requested dependencies
 *
 * 1. [Context]
 */
internal object PushPreferencesDefinition : (Scope, ParametersHolder) -> PushPreferences {

  override fun invoke(scope: Scope, params: ParametersHolder): PushPreferences {
    // get() is typed by the constructor parameter, so the scope must hold a definition of that
    // type or Koin throws.
    return PushPreferences( scope.get() )
  }
}
