/*
 * Builds PostTable for Koin from the scope's PostIclockCdata, ParseEntitiesList and ILog; the
 * other Post providers in this package each resolve a PostTable from their scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.parsers.ParseEntitiesList
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockCdata
import com.quanetia.android.lcdkpush.usecases.requests.PostTable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PostTableProvider :
    (Scope, ParametersHolder) -> PostTable {
    override fun invoke(scope: Scope, params: ParametersHolder): PostTable {
        // Each get throws at resolution time if its type has no definition reachable from this
        // scope.
        return PostTable(
            scope.get<PostIclockCdata>(),
            scope.get<ParseEntitiesList>(),
            scope.get<ILog>()
        )
    }
}
