/*
 * Lazily supplies a PostAttRecord by resolving it through Koin each time it is invoked.
 */
package com.quanetia.android.lcdkpush

import com.quanetia.android.lcdkpush.usecases.requests.PostAttRecord
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LcdkPushManagerPostAttRecordGetter(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> PostAttRecord {
    override fun invoke(): PostAttRecord {
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier=qualifier, parameters = parameters)
    }
}
