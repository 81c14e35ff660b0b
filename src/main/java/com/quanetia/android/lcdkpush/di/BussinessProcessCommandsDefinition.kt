/*
 * Koin definition that builds BussinessProcessCommands from BussinesInitializeInformationExchange,
 * ParseSetOptionCommand, BussinesResponseInfoToServer, ResponseToServer and IPushListener, all
 * resolved by type from the invoking scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.usecases.bussines.BussinesInitializeInformationExchange
import com.quanetia.android.lcdkpush.usecases.bussines.BussinesResponseInfoToServer
import com.quanetia.android.lcdkpush.usecases.bussines.BussinessProcessCommands
import com.quanetia.android.lcdkpush.usecases.parsers.ParseSetOptionCommand
import com.quanetia.android.lcdkpush.usecases.responses.ResponseToServer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BussinessProcessCommandsDefinition : (Scope, ParametersHolder) -> BussinessProcessCommands {
    /**
     * If any definition reached through these lookups asked for BussinessProcessCommands again,
     * Koin resolution would recurse. New constructor dependencies must therefore not lead back to
     * this type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BussinessProcessCommands(
            scope.get<BussinesInitializeInformationExchange>(),
            scope.get<ParseSetOptionCommand>(),
            scope.get<BussinesResponseInfoToServer>(),
            scope.get<ResponseToServer>(),
            scope.get<IPushListener>()
        )
}
