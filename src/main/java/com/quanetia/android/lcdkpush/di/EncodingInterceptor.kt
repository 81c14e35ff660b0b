/*
 * Intercepts outgoing requests, turning the Base64 photo text of an upload body into raw bytes,
 * and replaces any failure with a local timeout response. Requests without the upload command pass
 * through unchanged.
 */
package com.quanetia.android.lcdkpush.di

import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection.HTTP_CLIENT_TIMEOUT
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

class EncodingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        lateinit var request: okhttp3.Request
        var postBodyString: String = ""
        try {
            request = chain.request()
            val requestBuilder:okhttp3.Request.Builder? = request.newBuilder()
            postBodyString = bodyToString(request.body)

            // The photo data after "uploadphoto" is Base64 text; send it as raw bytes
            if (postBodyString.contains("CMD=uploadphoto")) {
                val index = postBodyString.indexOf("uploadphoto")
                // 11 is the length of "uploadphoto", so firstPart keeps the text through the
                // command: for "CMD=uploadphoto…" the index is 4 and the cut falls at 15.
                val firstPart = postBodyString.substring(0, index + 11)
                val part1 = firstPart.encodeUtf8()
                // decodeBase64 returns null for text that is not valid Base64; the !! then throws,
                // and the catch answers with the 408 response.
                val part2 = postBodyString.substring(index + 11).decodeBase64()!!
                val allBytes = part1.toByteArray() + part2.toByteArray()
                val body =
                    allBytes.toByteString().toRequestBody("application/octet-stream; charset=iso-8859-1".toMediaTypeOrNull())
                request = requestBuilder!!.post(body).build()
            }
            return chain.proceed(request)
        } catch (e: Exception) {
            Log.e("EncodingInterceptor", "EncodingInterceptor ${e.message} postBodyString: $postBodyString")

            // Any exception, including one from chain.proceed, becomes a synthetic HTTP 408
            // response rather than being thrown to the caller.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(HTTP_CLIENT_TIMEOUT)
                .message("PushService Tiemout")
                .body("PushService Tiemout2".toResponseBody(null))
                .build()
        }
    }

    fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            // A missing body or a failed write gives an empty string, never null.
            if (request != null) request.writeTo(buffer) else return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            ""
        }
    }
}
