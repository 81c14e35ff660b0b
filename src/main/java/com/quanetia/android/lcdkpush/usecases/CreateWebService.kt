/*
 * Builds the Retrofit client for the push server and keeps the latest one so later calls can reuse
 * it without a URL. Calling with a UrlSource creates a fresh OkHttpClient, publishes the URL to
 * LiveConnectionData, then builds and stores the client. The no-argument call returns what that
 * call stored.
 */
package com.quanetia.android.lcdkpush.usecases

import com.quanetia.android.lcdkpush.source.RetrofitApiClient
import com.quanetia.android.lcdkpush.usecases.data.LiveConnectionData
import com.quanetia.android.lcdkpushaidl.di.UrlSource
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class CreateWebService(
    private val createOkHttpClient: CreateOkHttpClient,
    private val liveConnectionData: LiveConnectionData
) {

    private lateinit var retrofit: RetrofitApiClient

    operator fun invoke(urlSource: UrlSource): RetrofitApiClient {
        lastUrl = urlSource
        val okHttpClient = createOkHttpClient.invoke()
        liveConnectionData.update(urlSource.toUrl())
        val retrofitApi: RetrofitApiClient = init(okHttpClient, urlSource)
        retrofit = retrofitApi
        return retrofit
    }

    /**
     * Throws until the URL-taking invoke has run at least once on this instance.
     */
    operator fun invoke(): RetrofitApiClient {
        return if (::retrofit.isInitialized)
            retrofit
        else
            throw Exception("Push server is not configured")
    }

    private inline fun <reified T> init(okHttpClient: OkHttpClient, urlSource: UrlSource): T {
        // Scalars is registered before Gson because Retrofit tries converters in order, so String
        // bodies go through scalars and other types fall to Gson.
        return Retrofit.Builder()
            .baseUrl(urlSource.toUrl())
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(T::class.java)
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and holds the URL of whichever
         * one was configured last.
         */
        var lastUrl: UrlSource? = null
    }

}
