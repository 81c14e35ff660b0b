/*
 * Koin definition that builds CreateWebService from the scope's CreateOkHttpClient and
 * LiveConnectionData. With CreateOkHttpClientDefinition registered, resolving it also pulls in
 * GetSslContext.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.CreateOkHttpClient
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.data.LiveConnectionData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateWebServiceDefinition : (Scope, ParametersHolder) -> CreateWebService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateWebService {
        return CreateWebService(scope.get<CreateOkHttpClient>(), scope.get<LiveConnectionData>())
    }
}
