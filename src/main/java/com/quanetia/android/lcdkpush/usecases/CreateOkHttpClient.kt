package com.quanetia.android.lcdkpush.usecases

import com.quanetia.android.lcdkpush.di.EncodingInterceptor
import com.quanetia.android.lcdkpush.di.UrlComplexInterceptor
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class CreateOkHttpClient(private val getSslContext: GetSslContext) {

    operator fun invoke(): OkHttpClient {
        try {
            // Use the platform's default trust managers to validate certificate chains
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trusted CAs.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers

            // Install the default trust managers
            val sslContext = getSslContext()
            // Null key managers mean no client certificate is offered during the handshake.
            sslContext.init(null, trustManagers, SecureRandom())
            val builder = OkHttpClient.Builder()
            // Create an ssl socket factory with the default trust manager
            val trustManager = trustManagers.filterIsInstance<X509TrustManager>().first()
            // OkHttp requires the trust manager that matches this socket factory.
            builder.sslSocketFactory(sslContext.socketFactory!!, trustManager)
            // Each phase (connect, read, write) may wait up to two minutes before failing.
            builder.connectTimeout(2, TimeUnit.MINUTES)
            builder.readTimeout(2, TimeUnit.MINUTES)
            builder.writeTimeout(2, TimeUnit.MINUTES)

            // Interceptors run in the order they are added, so encoding happens before the URL
            // interceptor.
            builder.addInterceptor(EncodingInterceptor())
            builder.addInterceptor(UrlComplexInterceptor())
            return builder.build()
        } catch (e: Exception) {
            // Checked setup failures, such as a context that cannot be initialised, surface as
            // unchecked exceptions.
            throw RuntimeException(e)
        }
    }
}
