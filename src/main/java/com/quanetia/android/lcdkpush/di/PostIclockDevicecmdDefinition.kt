/*
 * Creates PostIclockDevicecmd from three objects resolved in the Koin scope, constructing a fresh
 * instance on each invoke.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockDevicecmd
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [PostIclockDevicecmd] usecase.
 *
 * Requested dependencies
 *
 * 1. [CreateWebService]
 * 2. [ProcessResponse]
 * 3. [ILog]
 */
internal object PostIclockDevicecmdDefinition : (Scope, ParametersHolder) -> PostIclockDevicecmd {

  override fun invoke(scope: Scope, params: ParametersHolder): PostIclockDevicecmd {
    // Arguments are evaluated left to right. If one type has no definition, Koin throws at that
    // lookup and the later ones are never attempted.
    return PostIclockDevicecmd( scope.get(), scope.get(), scope.get() )
  }
}
