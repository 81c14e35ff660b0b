/*
 * Koin definition for BussinessGetRequest, combining GetRequest, BussinessProcessCommands,
 * GetRequestInfo and IPushListener, all resolved from the scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.usecases.bussines.BussinessGetRequest
import com.quanetia.android.lcdkpush.usecases.bussines.BussinessProcessCommands
import com.quanetia.android.lcdkpush.usecases.requests.GetRequest
import com.quanetia.android.lcdkpush.usecases.requests.GetRequestInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BussinessGetRequestDefinition : (Scope, ParametersHolder) -> BussinessGetRequest {
    /**
     * Resolving BussinessProcessCommands here in turn pulls in
     * BussinesInitializeInformationExchange and BussinesResponseInfoToServer through their own
     * definitions, so building this object builds that whole chain.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BussinessGetRequest(
            scope.get<GetRequest>(),
            scope.get<BussinessProcessCommands>(),
            scope.get<GetRequestInfo>(),
            scope.get<IPushListener>()
        )
}
