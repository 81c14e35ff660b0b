/*
 * Gives Koin a definition function for GetFingerprintsByWindowSize; nothing is resolved from the
 * scope, and each invoke constructs it with no arguments.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetFingerprintsByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetFingerprintsByWindowSizeProvider :
    (Scope, ParametersHolder) -> GetFingerprintsByWindowSize {
    override fun invoke(scope: Scope, params: ParametersHolder) = GetFingerprintsByWindowSize()
}
