/*
 * Turns a Retrofit response into a PushResponse on the I/O dispatcher, pairing the body text with
 * the date from GetHttpResponseDate. A non-successful response is logged with its error body but
 * still yields its body, or "" when there is none, rather than failing.
 */
package com.quanetia.android.lcdkpush.usecases.responses

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.protopush.PushResponse
import com.quanetia.android.lcdkpush.usecases.GetHttpResponseDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.net.URL

class ProcessResponse(
    private val getHttpResponseDate: GetHttpResponseDate,
    private val ioDispatcher: CoroutineDispatcher,
    private val log: ILog,
) {
    private val CLASS = this::class.java

    suspend operator fun invoke(response: Response<String>) : PushResponse = withContext(ioDispatcher) {
        // The URL and date are read outside the try, so an exception from either reaches the
        // caller.
        val url:URL = response.raw().request.url.toUrl()
        val date = getHttpResponseDate.invoke(response)

        try {
            val method = response.raw().request.method
            log.info(CLASS, "--> $method $url")
            val responseBody: String = if (response.isSuccessful) {
                response.body() ?: ""
            } else {
                log.error(CLASS, "<-- ${response.code()} $url Invalid response ${response.errorBody()?.string()}")
                response.body() ?: ""
            }
            PushResponse(responseBody, date)
        } catch (ex: Exception) {
            log.error(CLASS, "<-- ${response.code()} $url Error $ex, response ${response.body()}")
            // If logging or reading the request throws, the body is still returned, with "" in
            // place of null.
            return@withContext PushResponse(response.body()?:"", date)
        }
    }

}
