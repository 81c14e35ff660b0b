/*
 * Builds a ParseInitializeInformationExchange for Koin, taking both constructor arguments from the
 * given scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.parsers.ParseInitializeInformationExchange
import com.quanetia.android.lcdkpush.usecases.parsers.ParseMultiBio
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [ParseInitializeInformationExchange] usecase.
 *
 * Requested dependencies
 *
 * 1. [ILog]
 * 2. [ParseMultiBio]
 */
internal object ParseInitializeInformationExchangeDefinition : (Scope, ParametersHolder) -> ParseInitializeInformationExchange {

  override fun invoke(scope: Scope, params: ParametersHolder): ParseInitializeInformationExchange {
    // Each argument's type must have a definition reachable from this scope, or Koin throws before
    // the parser is constructed.
    return ParseInitializeInformationExchange( scope.get(), scope.get() )
  }
}
