/*
 * Device admin receiver that writes a debug log entry when device admin is enabled, taking its
 * logger from Koin.
 */
package com.quanetia.android.lcdkpushservice.receivers

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import com.quanetia.android.lcdk.log.ILog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DevAdminReceiver : DeviceAdminReceiver(), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so Koin must be started before onEnabled runs.
     */
    private val log : ILog by inject()

    override fun onEnabled(context: Context, intent: Intent) {
        super.onEnabled(context, intent)
        log.debug(javaClass,"Device Owner Enabled")
    }
}
