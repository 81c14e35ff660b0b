/*
 * Names the three connection states with the integer codes 0, 1 and 2, which parse maps back to
 * states.
 */
package com.quanetia.android.lcdkpush.domain.push

enum class ConnectionStatus(val code: Int) {

    DISCONNECTED(0), TRYING_TO_CONNECT(1), CONNECTED(2);

    companion object {
        fun parse(code: Int): ConnectionStatus {
            return when (code) {
                0 -> DISCONNECTED
                1 -> TRYING_TO_CONNECT
                2 -> CONNECTED
                else -> {
                    // Codes outside 0..2, such as 7, become DISCONNECTED.
                    DISCONNECTED
                }
            }
        }
    }
}
