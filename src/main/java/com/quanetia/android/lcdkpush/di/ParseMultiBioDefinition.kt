/*
 * Gives Koin a way to build ParseMultiBio, taking its one constructor argument from the scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.parsers.ParseMultiBio
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [ParseMultiBio] usecase.
 *
 * Requested dependencies
 *
 * - [ILog]
 */
internal object ParseMultiBioDefinition : (Scope, ParametersHolder) -> ParseMultiBio {

  override fun invoke(scope: Scope, params: ParametersHolder): ParseMultiBio {
    // Each invoke yields a new ParseMultiBio, and any sharing depends on how this definition is
    // registered.
    return ParseMultiBio( scope.get() )
  }
}
