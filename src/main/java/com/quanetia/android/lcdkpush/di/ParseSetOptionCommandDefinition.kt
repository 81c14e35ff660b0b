/*
 * Constructs a ParseSetOptionCommand for Koin without looking anything up in the scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.parsers.ParseSetOptionCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of push [ParseSetOptionCommand] usecase.
 *
 * Requested dependencies
 *
 * none
 */
internal object ParseSetOptionCommandDefinition : (Scope, ParametersHolder) -> ParseSetOptionCommand {

  override fun invoke(scope: Scope, params: ParametersHolder): ParseSetOptionCommand {
    // Because the scope is not consulted, no Koin definition is needed for this to build, and each
    // invoke returns a new instance.
    return ParseSetOptionCommand()
  }
}
