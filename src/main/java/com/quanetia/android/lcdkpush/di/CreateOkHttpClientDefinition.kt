/*
 * Koin definition that wraps the scope's GetSslContext into a CreateOkHttpClient, which
 * CreateWebServiceDefinition then requests when it builds the web service.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.CreateOkHttpClient
import com.quanetia.android.lcdkpush.usecases.GetSslContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateOkHttpClientDefinition : (Scope, ParametersHolder) -> CreateOkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateOkHttpClient {
        return CreateOkHttpClient(scope.get<GetSslContext>())
    }

}
