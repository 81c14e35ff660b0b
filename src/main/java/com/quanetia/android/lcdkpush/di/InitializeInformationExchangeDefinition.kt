/*
 * Supplies Koin with an InitializeInformationExchange built from three scope lookups, and
 * constructs it anew each time invoke is called.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.requests.InitializeInformationExchange
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [InitializeInformationExchange] usecase.
 *
 * Requested dependencies
 *
 * 1. [ILog]
 * 2. [CreateWebService]
 * 3. [ProcessResponse]
 */
internal object InitializeInformationExchangeDefinition : (Scope, ParametersHolder) -> InitializeInformationExchange {

  override fun invoke(scope: Scope, params: ParametersHolder): InitializeInformationExchange {
    // Arguments are matched by constructor position, and each get() is typed by the parameter it
    // fills, so the order of the dependency list above does not steer resolution.
    return InitializeInformationExchange( scope.get(), scope.get(), scope.get() )
  }
}
