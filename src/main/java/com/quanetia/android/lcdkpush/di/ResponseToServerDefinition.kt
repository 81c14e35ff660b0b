/*
 * Builds ResponseToServer for Koin from three scope lookups, each typed by the constructor
 * parameter it fills.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.source.PushPreferences
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockDevicecmd
import com.quanetia.android.lcdkpush.usecases.responses.ResponseToServer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [ResponseToServer] usecase.
 *
 * Requested dependencies
 *
 * 1. [PostIclockDevicecmd]
 * 2. [PushPreferences]
 * 3. [IPushListener]
 */
internal object ResponseToServerDefinition : (Scope, ParametersHolder) -> ResponseToServer {

  override fun invoke(scope: Scope, params: ParametersHolder): ResponseToServer {
    // Every invoke makes a new ResponseToServer. Whether the objects it receives are shared
    // depends on how their own definitions are registered in Koin.
    return ResponseToServer( scope.get(), scope.get(), scope.get() )
  }
}
