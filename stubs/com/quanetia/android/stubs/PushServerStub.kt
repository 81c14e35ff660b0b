// Stand-in for the push server, which commands the devices: an HTTP server on 127.0.0.1 (carried by
// okhttp's MockWebServer) that speaks just the part of the push protocol this client uses.
package com.quanetia.android.stubs

import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Answers `GET /iclock/cdata?…options=all` with [options], replies `OK` to uploads on
 * `/iclock/cdata` and to command results on `/iclock/devicecmd`, and serves on
 * `/iclock/getrequest` the command lines still queued (all of them in one reply), then `OK`.
 * Every reply carries a Date header, [clockShift] milliseconds away from this machine's clock.
 * Every request is kept in [requests]; while [failing] is set, every request gets a 500.
 */
class PushServerStub(commands: List<String> = emptyList(), var options: String = OPTIONS) {
    private val server = MockWebServer()
    private val queued = CopyOnWriteArrayList(commands)
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    @Volatile var clockShift = 0L
    @Volatile var failing = false

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val body = when {
                    failing -> return MockResponse().setResponseCode(500).setBody("ERROR")
                    request.path.orEmpty().startsWith("/iclock/getrequest") -> takeCommands()
                    request.method == "GET" && request.requestUrl?.queryParameter("options") == "all" -> options
                    else -> "OK"
                }
                return MockResponse().setHeader("Date", httpDate(Date().time + clockShift)).setBody(body)
            }
        }
    }

    val port: Int get() = server.port

    fun start(): PushServerStub = apply { server.start(InetAddress.getByName("127.0.0.1"), 0) }

    fun shutdown() = server.shutdown()

    /** Queues more command lines for the next getrequest. */
    fun enqueue(vararg lines: String) {
        queued += lines
    }

    /** One line a request: method, path and query, and the body's first 200 characters. */
    fun log(): List<String> = requests.map { "${it.method} ${it.path} ${it.body.clone().readUtf8().take(200)}".trim() }

    private fun takeCommands(): String = synchronized(queued) {
        if (queued.isEmpty()) "OK" else queued.joinToString("\n").also { queued.clear() }
    }

    companion object {
        /** A handshake reply: all stamps reset, a 2 s heartbeat, time zone +1, real time on. */
        const val OPTIONS = "GET OPTION FROM: stub\nATTLOGStamp=0\nOPERLOGStamp=0\nATTPHOTOStamp=0\n" +
            "BIODATAStamp=0\nErrorDelay=30\nDelay=2\nTransTimes=00:00;14:05\nTransInterval=1\n" +
            "TransFlag=1111000000\nTimeZone=1\nRealtime=1\nEncrypt=0\nServerVer=2.4.1\nPushProtVer=2.4.1\n" +
            "PushOptionsFlag=1\nMultiBioDataSupport=0:1:1:0:0:0:0:1:0:1\nMultiBioPhotoSupport=0:0:0:0:0:0:0:0:0:1\n"

        private fun httpDate(millis: Long): String =
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(millis))
    }
}
