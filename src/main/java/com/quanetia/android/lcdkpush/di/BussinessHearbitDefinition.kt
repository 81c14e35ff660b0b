/*
 * Koin definition for BussinessHearbit, which sits above the other business objects: it takes
 * BussinesInitializeInformationExchange, BussinessGetRequest and BussinesSendOptions, plus ILog
 * and IPushListener, from the scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.usecases.bussines.BussinesInitializeInformationExchange
import com.quanetia.android.lcdkpush.usecases.bussines.BussinesSendOptions
import com.quanetia.android.lcdkpush.usecases.bussines.BussinessGetRequest
import com.quanetia.android.lcdkpush.usecases.bussines.BussinessHearbit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BussinessHearbitDefinition : (Scope, ParametersHolder) -> BussinessHearbit {
    /**
     * This resolution pulls in the most dependencies, because BussinessGetRequest alone brings in
     * BussinessProcessCommands, and that again needs BussinesInitializeInformationExchange.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BussinessHearbit(
            scope.get<BussinesInitializeInformationExchange>(),
            scope.get<ILog>(),
            scope.get<BussinessGetRequest>(),
            scope.get<BussinesSendOptions>(),
            scope.get<IPushListener>()
        )
}
