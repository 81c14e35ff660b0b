/*
 * Builds BussinesInitializeInformationExchange for Koin by resolving each of its eleven
 * constructor arguments from the current scope every time the definition is invoked. Every
 * argument is looked up by type with scope.get, so each of these types must have a definition in
 * the same Koin graph, or resolution fails at that call.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.LcdkPushManager
import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.protopush.StampSource
import com.quanetia.android.lcdkpush.source.PushPreferences
import com.quanetia.android.lcdkpush.usecases.ProcessingResponseToServer
import com.quanetia.android.lcdkpush.usecases.bussines.BussinesInitializeInformationExchange
import com.quanetia.android.lcdkpush.usecases.bussines.BussinesSendOptions
import com.quanetia.android.lcdkpush.usecases.parsers.ParseInitializeInformationExchange
import com.quanetia.android.lcdkpush.usecases.parsers.ParseTimeZone
import com.quanetia.android.lcdkpush.usecases.requests.InitializeInformationExchange
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BussinesInitializeInformationExchangeDefinition : (Scope, ParametersHolder) -> BussinesInitializeInformationExchange {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BussinesInitializeInformationExchange {
        // Arguments are positional and must follow the constructor's order. Two slots take
        // PushPreferences, so the compiler cannot catch those two being swapped.
        return BussinesInitializeInformationExchange(
            scope.get<InitializeInformationExchange>(),
            scope.get<BussinesSendOptions>(),
            scope.get<ParseInitializeInformationExchange>(),
            scope.get<PushPreferences>(),
            scope.get<ParseTimeZone>(),
            scope.get<PushPreferences>(),
            scope.get<LcdkPushManager>(),
            scope.get<StampSource>(),
            scope.get<IPushListener>(),
            scope.get<ProcessingResponseToServer>(),
            scope.get<ILog>(),
        )
    }
}
