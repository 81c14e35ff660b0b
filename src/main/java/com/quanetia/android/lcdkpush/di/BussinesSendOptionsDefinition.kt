/*
 * Koin definition that builds BussinesSendOptions from a PostIclockCdataOptionsSyncs and a
 * GetDeviceInfo, each resolved by type from the scope passed to invoke.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.bussines.BussinesSendOptions
import com.quanetia.android.lcdkpush.usecases.parsers.GetDeviceInfo
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockCdataOptionsSyncs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BussinesSendOptionsDefinition : (Scope, ParametersHolder) -> BussinesSendOptions {
    /**
     * The object holds no state, so this one instance can serve every resolution.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BussinesSendOptions(
            scope.get<PostIclockCdataOptionsSyncs>(),
            scope.get<GetDeviceInfo>()
        )
}
