package com.quanetia.android.lcdk.domain

/**
 * Result of a command, sent to the server as Return=code.
 */
enum class ErrorCode(val code: Int) {
    SUCCESS(0)
}
