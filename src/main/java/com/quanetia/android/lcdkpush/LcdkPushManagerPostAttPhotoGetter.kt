/*
 * Function object that looks up a PostAttPhoto through Koin on every call instead of holding one
 * instance.
 */
package com.quanetia.android.lcdkpush

import com.quanetia.android.lcdkpush.usecases.requests.PostAttPhoto
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LcdkPushManagerPostAttPhotoGetter(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> PostAttPhoto {
    override fun invoke(): PostAttPhoto {
        // Resolves from the component's own scope when it has one, otherwise from the Koin root
        // scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier=qualifier, parameters = parameters)
    }
}
