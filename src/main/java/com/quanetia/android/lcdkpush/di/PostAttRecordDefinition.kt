/*
 * Supplies Koin with a PostAttRecord whose three constructor arguments are all resolved from the
 * scope given to invoke.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.requests.PostAttRecord
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockCdata
import com.quanetia.android.lcdkpush.usecases.requests.PostTable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [PostAttRecord] usecase.
 *
 * Requested dependencies
 *
 * 1. [PostIclockCdata]
 * 2. [PostTable]
 * 3. [ILog]
 */
internal object PostAttRecordDefinition : (Scope, ParametersHolder) -> PostAttRecord {

  override fun invoke(scope: Scope, params: ParametersHolder): PostAttRecord {
    // Each get() is resolved with the type of the parameter it fills, and a missing definition for
    // any of them makes Koin throw, so no object is built.
    return PostAttRecord( scope.get(), scope.get(), scope.get() )
  }
}
