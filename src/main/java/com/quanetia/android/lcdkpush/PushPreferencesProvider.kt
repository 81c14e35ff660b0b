/*
 * Resolves PushPreferences from Koin on each invocation. This lets it stand wherever a plain
 * function returning preferences is expected.
 */
package com.quanetia.android.lcdkpush

import com.quanetia.android.lcdkpush.source.PushPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PushPreferencesProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null,
) : () -> PushPreferences {
    override fun invoke(): PushPreferences {
        // A scope component resolves in its own scope. Any other component falls back to the root
        // scope.
        val scope = component.let {
            if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope
        }
        // The optional qualifier and parameters factory are passed through to scope.get unchanged.
        return scope.get(
            clazz = PushPreferences::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
