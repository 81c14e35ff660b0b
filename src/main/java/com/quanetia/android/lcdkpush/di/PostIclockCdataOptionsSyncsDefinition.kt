/*
 * Builds PostIclockCdataOptionsSyncs for Koin. The object is a plain function of scope and
 * parameters, which matches Koin's definition signature and lets it be passed to a module
 * registration.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockCdataOptionsSyncs
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [PostIclockCdataOptionsSyncs] usecase.
 *
 * Requested dependencies
 *
 * 1. [CreateWebService]
 * 2. [ProcessResponse]
 * 3. [ILog]
 */
internal object PostIclockCdataOptionsSyncsDefinition : (Scope, ParametersHolder) -> PostIclockCdataOptionsSyncs {

  override fun invoke(scope: Scope, params: ParametersHolder): PostIclockCdataOptionsSyncs {
    // Three lookups are made, one per constructor parameter, each typed by that parameter.
    return PostIclockCdataOptionsSyncs( scope.get(), scope.get(), scope.get() )
  }
}
