/*
 * Pairs a mutable connection status with a flag saying whether device info still needs sending.
 */
package com.quanetia.android.lcdkpush.domain.push

data class PushControlInfo(var status: ConnectionStatus, var needSendDeviceInfo: Boolean)
