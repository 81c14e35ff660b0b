/*
 * Builds ParseTimeZone for Koin by resolving its single constructor argument from the scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.parsers.ParseTimeZone
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [ParseTimeZone] usecase.
 *
 * Requested dependencies
 *
 * 1. [ILog]
 */
internal object ParseTimeZoneDefinition : (Scope, ParametersHolder) -> ParseTimeZone {

  override fun invoke(scope: Scope, params: ParametersHolder): ParseTimeZone {
    // get() is typed by the constructor parameter, so the scope must hold a definition of that
    // type or Koin throws.
    return ParseTimeZone( scope.get() )
  }
}
