/*
 * Builds a GetRequest for Koin: as a function of a scope and parameters it fits Koin's definition
 * shape, and invoke takes every constructor argument from the scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.requests.GetRequest
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [GetRequest] usecase.
 *
 * Requested dependencies
 *
 * 1. [CreateWebService]
 * 2. [ProcessResponse]
 * 3. [ILog]
 */
internal object GetRequestDefinition : (Scope, ParametersHolder) -> GetRequest {

  override fun invoke(scope: Scope, params: ParametersHolder): GetRequest {
    // Each get() is typed by the constructor parameter it fills, so the lookup asks the scope for
    // that type.
    return GetRequest( scope.get(), scope.get(), scope.get() )
  }
}
