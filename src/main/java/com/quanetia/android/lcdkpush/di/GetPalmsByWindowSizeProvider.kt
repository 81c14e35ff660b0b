/*
 * Gives Koin a definition function for GetPalmsByWindowSize; nothing is resolved from the scope,
 * and each invoke constructs it with no arguments.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetPalmsByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetPalmsByWindowSizeProvider :
    (Scope, ParametersHolder) -> GetPalmsByWindowSize {
    override fun invoke(scope: Scope, params: ParametersHolder) = GetPalmsByWindowSize()
}
