/*
 * Koin definition supplying an ALog instance typed as the ILog interface.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ALog
import com.quanetia.android.lcdk.log.ILog

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LogDefinition: (Scope, ParametersHolder) -> ILog = { _, _ -> ALog() }
