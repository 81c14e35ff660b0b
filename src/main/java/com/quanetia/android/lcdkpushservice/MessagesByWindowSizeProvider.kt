/*
 * Supplies a GetMessagesByWindowSize instance on demand as a no-argument function, resolving it
 * through Koin with the stored qualifier and parameters.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetMessagesByWindowSize
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MessagesByWindowSizeProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GetMessagesByWindowSize {
    override operator fun invoke(): GetMessagesByWindowSize {
        // Each call looks the instance up again: a scope-aware component resolves from its own
        // scope, and any other component resolves from the Koin root scope.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry
            .rootScope).get(GetMessagesByWindowSize::class, qualifier, parameters)
    }
}
