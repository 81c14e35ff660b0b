/*
 * Prepares an SSLContext, preferring TLSv1.3 and falling back to TLSv1.2 when that protocol cannot
 * be obtained.
 */
package com.quanetia.android.lcdkpush.usecases

import android.os.Build
import com.quanetia.android.lcdk.log.ILog
import java.security.Security
import javax.net.ssl.SSLContext
import org.conscrypt.Conscrypt

class GetSslContext(private val log: ILog) {

    private val tlSv12 = "TLSv1.2"
    private val tlSv13 = "TLSv1.3"

    operator fun invoke(): SSLContext {
        // Below Android Q the Conscrypt provider is put first in the provider list so a TLSv1.3
        // context can be found. If that fails, the error is only logged and the TLSv1.2 fallback
        // still applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            log.info(this::class.java, "Installing $tlSv13 from Conscrypt")
            try {
                Security.insertProviderAt(Conscrypt.newProvider(), 1)
            } catch (e: Exception) {
                log.error(this::class.java, "Conscrypt error ${e.message}")
            }
        }
        return getSslContext()
    }

    private fun getSslContext(): SSLContext {
        return try {
            // getInstance throws when no provider offers the protocol, which triggers the fallback
            // below.
            val sslContext = SSLContext.getInstance(tlSv13)
            log.info(this::class.java, "Using SSLContext $tlSv13")
            sslContext
        } catch (e: Exception) {
            val sslContext = SSLContext.getInstance(tlSv12)
            log.info(this::class.java, "Using SSLContext $tlSv12")
            sslContext
        }
    }
}
