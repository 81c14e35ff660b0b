/*
 * Mutable connection state shared between push-control steps, holding an atomic synchronization
 * flag and a command count.
 */
package com.quanetia.android.lcdkpush.protopush

import com.quanetia.android.lcdkpush.domain.push.ConnectionStatus
import java.util.concurrent.atomic.AtomicBoolean

data class PushControlStatus(var status: ConnectionStatus, var needSendDeviceInfo:Boolean, var isSynchronized:AtomicBoolean, var lastCountCommands:Int)
