/*
 * Koin definition that creates BussinesResponseInfoToServer from a ResponseInfoToServer and a
 * GetDeviceInfo. Both are fetched by type from the invoking scope each time the definition runs.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.bussines.BussinesResponseInfoToServer
import com.quanetia.android.lcdkpush.usecases.parsers.GetDeviceInfo
import com.quanetia.android.lcdkpush.usecases.responses.ResponseInfoToServer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BussinesResponseInfoToServerDefinition : (Scope, ParametersHolder) -> BussinesResponseInfoToServer {
    /**
     * The expression body lets the return type be inferred as the constructed class.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BussinesResponseInfoToServer(
            scope.get<ResponseInfoToServer>(),
            scope.get<GetDeviceInfo>()
        )
}
