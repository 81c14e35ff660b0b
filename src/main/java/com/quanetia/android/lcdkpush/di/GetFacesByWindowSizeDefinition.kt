/*
 * Koin definition returning a new GetFacesByWindowSize on each invoke. It takes no constructor
 * arguments and reads nothing from the scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetFacesByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFacesByWindowSizeDefinition : (Scope, ParametersHolder) -> GetFacesByWindowSize {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetFacesByWindowSize()
}
