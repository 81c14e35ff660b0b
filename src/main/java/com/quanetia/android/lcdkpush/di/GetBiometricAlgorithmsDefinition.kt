/*
 * Koin definition that constructs GetBiometricAlgorithms with no arguments and no scope lookups,
 * so it needs nothing else registered.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.utils.GetBiometricAlgorithms
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBiometricAlgorithmsDefinition : (Scope, ParametersHolder) -> GetBiometricAlgorithms {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetBiometricAlgorithms()
}
