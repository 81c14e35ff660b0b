/*
 * OkHttp interceptor that prefixes outgoing request paths with the path held in the injected live
 * connection data. If that data is present and the URL lacks the prefix, the request is rebuilt on
 * a new URL; otherwise it passes through unchanged.
 */
package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.usecases.data.LiveConnectionData
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UrlComplexInterceptor : Interceptor, KoinComponent {

    //get data injected by koin
    private val liveConnectionData: LiveConnectionData by inject()
    private val log: ILog by inject()

    private val CLASS : Class<UrlComplexInterceptor> =  this.javaClass

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val holder = this.liveConnectionData.get()
        holder?.apply {// only replace if server information is available
            val url = request.url.toUrl().toString()
            // This is a substring check on the whole URL, so the prefix appearing anywhere, even
            // in the query, skips the rewrite.
            if (!url.contains(this.path)) {
                var newUrl: HttpUrl? = null
                try {
                    newUrl =  (request.url.scheme+"://"+
                            request.url.host+":"+
                            request.url.port+
                            holder.path+
                            request.url.toUrl().file)
                        .toHttpUrlOrNull()
                } catch (e: java.net.URISyntaxException) {
                    log.error(CLASS,"intercept error ${e.reason}")
                }
                // toHttpUrlOrNull yields null for an unparsable string, which keeps the original
                // request.
                newUrl?.apply {// only replace the original request if the new url is valid
                    val newRequest: Request.Builder = request.newBuilder()
                    request = newRequest.url(this).build()
                }

            }

        }
        return chain.proceed(request)
    }

}
