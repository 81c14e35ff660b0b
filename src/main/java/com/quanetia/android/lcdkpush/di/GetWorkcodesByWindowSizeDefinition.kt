/*
 * Koin definition that creates GetWorkcodesByWindowSize through its no-argument constructor, so
 * resolving it depends on no other registered type.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetWorkcodesByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetWorkcodesByWindowSizeDefinition : (Scope, ParametersHolder) -> GetWorkcodesByWindowSize {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetWorkcodesByWindowSize()
}
