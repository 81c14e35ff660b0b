/*
 * Exercises use cases and helpers that are taken from Koin or built by hand rather than called
 * through the binder. It covers posting a QR presentation request, building the web client for
 * https, normalizing RFID card numbers, the Trying fallback and UrlSource formatting.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.NormalizeRfidCard
import com.quanetia.android.lcdkpush.usecases.data.LiveConnectionData
import com.quanetia.android.lcdkpush.usecases.requests.PostQRCode
import com.quanetia.android.lcdkpushaidl.PresentationDefinition
import com.quanetia.android.lcdkpushaidl.PresentationRequest
import com.quanetia.android.lcdkpushaidl.di.UrlSource
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UseCasesTest : PushTest() {

    private val request = PresentationRequest("n-1", PresentationDefinition("pd", emptyList()))

    @Test
    fun qrCodeAnswerOrFailureReachesTheCallback() = runBlocking {
        val qrServer = MockWebServer()
        qrServer.enqueue(MockResponse().setBody("{\"id\":\"42\"}"))
        qrServer.start()
        val results = mutableListOf<String?>()
        val callback = object : QRCodeCallback { override fun onResult(result: String?) { results += result } }
        val webService = koin<CreateWebService>()

        // The same callback first gets the server's body. Once the server is shut down, it gets a
        // failure text, which results[1] must match exactly.
        webService(UrlSource("127.0.0.1", qrServer.port))
        PostQRCode().invoke(webService, request, callback)
        val posted = qrServer.takeRequest()
        assertEquals("/v0/authorization_requests", posted.path)
        assertTrue(posted.body.readUtf8().contains("\"nonce\":\"n-1\""))
        qrServer.shutdown()

        webService(UrlSource("127.0.0.1", qrServer.port))
        PostQRCode().invoke(webService, request, callback)
        assertEquals("{\"id\":\"42\"}", results[0])
        assertEquals("HTTP 408 PushService Tiemout", results[1])
    }

    @Test
    fun startBuildsAClientForHttpsAsForHttp() {
        // An https start must build an https base URL. configure then starts again with plain
        // http, so the upload can reach the stub.
        push.start(SN, "127.0.0.1", server.port, true)
        assertEquals("https://127.0.0.1:${server.port}/", koin<LiveConnectionData>().get().toString())
        configure()
        assertTrue(push.postUser("1", "Ann", "0", "", ""))
    }

    @Test
    fun rfidCardsAreNormalizedToHex() {
        val normalize = NormalizeRfidCard(koin())
        // A decimal number becomes eight hex digits (305419896 is 0x12345678), and a bracketed hex
        // value has its bytes reversed.
        assertEquals("12345678", normalize("305419896", 8))
        assertEquals("12345678", normalize("[78563412]", 8))
        // ten digits whose first and last byte match lose the first byte
        assertEquals("123456AB", normalize("[AB563412AB]", 8))
        // Input that is neither a decimal number nor bracketed gives an empty string.
        assertEquals("", normalize("12AB", 8))
        assertEquals("", normalize("", 8))
    }

    @Test
    fun aFailingBlockGivesTheHandlersFallback() {
        assertEquals(7, Trying()(javaClass, "fails", block = { error("down") }, except = { 7 }))
    }

    @Test
    fun urlSourceKeepsItsOwnPortAndOneTrailingSlash() {
        // A port inside the host text is replaced by the given port, and repeated trailing slashes
        // collapse to one.
        assertEquals("http://example.com:8081/", UrlSource("example.com:99", 8081).toString())
        assertEquals("https://example.com:443/push/", UrlSource("example.com/push//", 443, true).toString())
    }
}
