/*
 * Koin definition that creates GetUserMessagesByWindowSize through its no-argument constructor,
 * without touching the scope or the parameters it receives.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUserMessagesByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserMessagesByWindowSizeDefinition : (Scope, ParametersHolder) -> GetUserMessagesByWindowSize {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetUserMessagesByWindowSize()
}
