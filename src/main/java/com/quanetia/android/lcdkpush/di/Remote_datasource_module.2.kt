package com.quanetia.android.lcdkpush.di

import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Without createdAtStart, each single is built lazily on its first lookup and then shared for the
 * container's lifetime.
 */
val remoteDatasourceModule: Module = module(createdAtStart = false) {
    single(definition = LogDefinition)
    single(definition = LiveConnectionDataDefinition)
    single(definition = ToPushDateDefinition)
    single(definition = SingleResponseValidDefinition)
    single(definition = WaitResponseDefinition)
    single(definition = ParseVersionNumberDefinition)
    single(definition = UnifiedTmpToAidlEntityDefinition)
    single(definition = GetDeviceInfoDefinition)
    single(definition = ParseEntitiesListDefinition)
    single(definition = GetHttpResponseDateDefinition)
    single(definition = ProcessResponseDefinition)
    single(definition = PostIclockCdataDefinition)
    single(definition = PostEmployeeDefinition)
    single(definition = PostBioPhotoDefinition)
}

fun provideOkHttpClient(): OkHttpClient {
    try {
        // Use the platform's default trust managers to validate certificate chains
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted CAs.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers

        // Install the default trust managers
        val sslContext = SSLContext.getInstance("TLSv1.3")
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
        // Checked setup failures, such as an unsupported "TLSv1.3" context, surface as unchecked
        // exceptions.
        throw RuntimeException(e)
    }
}
