/*
 * Gives Koin a definition function that builds BuildUnifiedTmp around the ParseVersionNumber held
 * by the resolving scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.BuildUnifiedTmp
import com.quanetia.android.lcdkpushaidl.usecases.version.ParseVersionNumber
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BuildUnifiedTmpProvider :
    (Scope, ParametersHolder) -> BuildUnifiedTmp {
    override fun invoke(scope: Scope, params: ParametersHolder): BuildUnifiedTmp {
        // Koin resolution fails here if no ParseVersionNumber definition is reachable from this
        // scope.
        return BuildUnifiedTmp(
            scope.get<ParseVersionNumber>()
        )
    }
}
