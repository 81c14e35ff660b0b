/*
 * Gives Koin a definition function for GetUsersByWindowSize, constructed with no arguments and
 * nothing resolved from the scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUsersByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetUsersByWindowSizeProvider : (Scope, ParametersHolder) -> GetUsersByWindowSize {
    override fun invoke(scope: Scope, params: ParametersHolder) = GetUsersByWindowSize()
}
