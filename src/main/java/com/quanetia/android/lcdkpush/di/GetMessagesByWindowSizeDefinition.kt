/*
 * Koin definition that creates GetMessagesByWindowSize directly, with no dependencies resolved
 * from the scope and a fresh instance per call.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetMessagesByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMessagesByWindowSizeDefinition : (Scope, ParametersHolder) -> GetMessagesByWindowSize {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetMessagesByWindowSize()
}
