/*
 * Creates a GetSslContext whose single dependency is fetched from the Koin scope passed in.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.GetSslContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [GetSslContext] usecase.
 *
 * Requested dependencies
 *
 * 1. [ILog]
 */
internal object GetSslContextDefinition : (Scope, ParametersHolder) -> GetSslContext {

  override fun invoke(scope: Scope, params: ParametersHolder): GetSslContext {
    // The argument's type is inferred from the constructor, so get() asks the scope for exactly
    // that type.
    return GetSslContext( scope.get() )
  }
}
