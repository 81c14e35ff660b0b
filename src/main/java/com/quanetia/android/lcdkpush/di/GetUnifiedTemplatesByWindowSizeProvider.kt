/*
 * Gives Koin a definition function for GetUnifiedTemplatesByWindowSize; nothing is resolved from
 * the scope, and each invoke constructs a fresh one with no arguments.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUnifiedTemplatesByWindowSize
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetUnifiedTemplatesByWindowSizeProvider :
    (Scope, ParametersHolder) -> GetUnifiedTemplatesByWindowSize {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetUnifiedTemplatesByWindowSize()
}
