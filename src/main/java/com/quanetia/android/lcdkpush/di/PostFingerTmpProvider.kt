/*
 * Builds PostFingerTmp for Koin from three dependencies pulled out of the resolving scope: the
 * PostIclockCdata request, the PostTable request and the ILog logger.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.requests.PostFingerTmp
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockCdata
import com.quanetia.android.lcdkpush.usecases.requests.PostTable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PostFingerTmpProvider :
    (Scope, ParametersHolder) -> PostFingerTmp {
    override fun invoke(scope: Scope, params: ParametersHolder): PostFingerTmp {
        // Each get throws at resolution time if its type has no definition reachable from this
        // scope.
        return PostFingerTmp(
            scope.get<PostIclockCdata>(),
            scope.get<PostTable>(),
            scope.get<ILog>()
        )
    }
}
