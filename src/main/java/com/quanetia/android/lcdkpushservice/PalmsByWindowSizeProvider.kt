/*
 * Gets the GetPalmsByWindowSize use case from Koin on every invoke, using the stored qualifier and
 * parameters factory. The Any? result needs a cast by whoever calls it.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetPalmsByWindowSize
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PalmsByWindowSizeProvider(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return component.getScope().get(GetPalmsByWindowSize::class, qualifier, parameters)
    }

    /**
     * A KoinScopeComponent resolves from its own scope. Other components use the Koin root scope.
     */
    private fun KoinComponent.getScope(): Scope {
        if (this is KoinScopeComponent) return scope
        return getKoin().scopeRegistry.rootScope
    }
}
