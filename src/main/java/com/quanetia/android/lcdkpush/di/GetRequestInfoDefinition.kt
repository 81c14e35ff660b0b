/*
 * Builds a GetRequestInfo from the Koin scope, and each call of invoke constructs a fresh
 * instance.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.requests.GetRequestInfo
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [GetRequestInfo] usecase.
 *
 * Requested dependencies
 *
 * 1. [CreateWebService]
 * 2. [ProcessResponse]
 * 3. [ILog]
 */
internal object GetRequestInfoDefinition : (Scope, ParametersHolder) -> GetRequestInfo {

  override fun invoke(scope: Scope, params: ParametersHolder): GetRequestInfo {
    // If any of the three argument types has no definition reachable from this scope, Koin throws
    // before the object is made.
    return GetRequestInfo( scope.get(), scope.get(), scope.get() )
  }
}
