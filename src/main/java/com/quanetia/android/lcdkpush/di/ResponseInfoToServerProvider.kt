/*
 * Gives Koin a definition function that builds ResponseInfoToServer around the PostIclockDevicecmd
 * request resolved from the calling scope.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpush.usecases.requests.PostIclockDevicecmd
import com.quanetia.android.lcdkpush.usecases.responses.ResponseInfoToServer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResponseInfoToServerProvider :
    (Scope, ParametersHolder) -> ResponseInfoToServer {
    override fun invoke(scope: Scope, params: ParametersHolder): ResponseInfoToServer {
        // Resolution fails here if no PostIclockDevicecmd definition is reachable from this scope.
        return ResponseInfoToServer(
            scope.get<PostIclockDevicecmd>()
        )
    }
}
