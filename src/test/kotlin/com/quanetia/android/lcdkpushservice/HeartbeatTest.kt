/*
 * Runs the heartbeat against a local PushServerStub: the options=all handshake, getrequest polls
 * spaced by the server's Delay, restarts on a single scheduler thread, switching servers, and
 * skipped ticks. Several tests change server.options or PushPreferences.delay before connecting,
 * so the change applies from the first handshake. Two tests call
 * BussinessGetRequest.checkGetRequest directly with a PushControlStatus, whose status and
 * isSynchronized flag it updates in place.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.ConnectionStatus
import com.quanetia.android.lcdkpush.domain.push.enums.EStamps
import com.quanetia.android.lcdkpush.protopush.PushControlStatus
import com.quanetia.android.lcdkpush.protopush.PushResponse
import com.quanetia.android.lcdkpush.protopush.StampSource
import com.quanetia.android.lcdkpush.source.PushPreferences
import com.quanetia.android.lcdkpush.usecases.ProcessingResponseToServer
import com.quanetia.android.lcdkpush.usecases.bussines.BussinessGetRequest
import com.quanetia.android.stubs.PushServerStub
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class HeartbeatTest : PushTest() {

    /**
     * handshakes holds the requests whose path and query match the options=all handshake URL for
     * the test serial.
     */
    private val handshakes get() = requests("/iclock/cdata?SN=$SN&options=all")

    @Test
    fun startConnectsStopEndsAndTheServersDelayRestartsTheTimer() {
        // The stub's Delay=2 becomes 1, and the assertion below shows the handshake stores it in
        // PushPreferences.
        server.options = PushServerStub.OPTIONS.replace("\nDelay=2", "\nDelay=1")
        assertEquals(ConnectionStatus.DISCONNECTED.code, push.state)
        connect()
        waitFor("CONNECTED") { push.state == ConnectionStatus.CONNECTED.code }
        assertTrue(push.isRunning)
        assertEquals(1, koin<PushPreferences>().delay)
        // a heartbeat a second: with the default of 30 s there would be one poll in this time
        waitFor("four polls") { requests("/iclock/getrequest").size >= 4 }

        push.stop()
        assertFalse(push.isRunning)
        // every restart schedules on the same thread
        val threads = { Thread.getAllStackTraces().keys.count { it.name.matches(Regex("pool-\\d+-thread-\\d+")) } }
        val before = threads()
        repeat(5) { push.start(SN, "127.0.0.1", server.port, false); push.stop() }
        // Five start and stop cycles must leave the thread count unchanged. A new pool for each
        // start would raise it.
        assertEquals(before, threads())
    }

    @Test
    fun handshakeSendsTheDeviceInfoAndAsksTheClientForWhatTheServerReset() {
        // Both stamps are set before connecting. The server's OPERLOGStamp=0 resets OPERLOG, while
        // BIODATA keeps 700.
        koin<StampSource>().apply {
            setStamp(EStamps.OPERLOG, 500)
            setStamp(EStamps.BIODATA, 700)
        }
        connect()
        client.await("onRequestBioDataFromTimeStampSync")

        val options = handshakes.first().requestUrl!!
        assertEquals("all", options.queryParameter("options"))
        assertEquals("2.4.1", options.queryParameter("pushver"))
        // The options upload is a comma-separated list of key=value pairs.
        val upload = bodies("/iclock/cdata?SN=$SN&table=options").first().split(",")
        assertTrue(upload.containsAll(listOf("FWVersion=2.1.0", "UserCount=5", "TransactionCount=7",
            "FPCount=11", "FaceCount=3", "FvVersion=10.0.0.1", "FaceVersion=58.1.0.0", "pushver=1.0.6.6")))
        // The stub's time zone 1 gives Etc/GMT-1. Etc zone names flip the sign, so that zone is
        // one hour ahead of GMT.
        assertEquals(listOf("Etc/GMT-1"), client.of("onTimeZoneSync").first())
        // The synced time must be within a minute of the local clock.
        assertTrue(Math.abs(client.of("onTimeSync").first()[0] as Long - Date().time) < 60_000)
        // OPERLOGStamp=0 asks for all users again; the biodata stamp is never reset by the server
        assertEquals(listOf(0L), client.of("onRequestUsersFromTimeStampSync").first())
        assertEquals(listOf<Any>(0L, -1), client.of("onRequestAttendanceRecordsFromTimeStampSync").first())
        assertEquals(listOf(700L), client.of("onRequestBioDataFromTimeStampSync").first())
        assertEquals(0L, koin<StampSource>().getStamp(EStamps.OPERLOG))
    }

    @Test
    fun syncronizeSendsTheOptionsAndPollsWithInfoOnTheNextHeartbeat() {
        connect()
        waitFor("a poll") { requests("/iclock/getrequest").isNotEmpty() }
        // syncronize sends the options again, and the next poll carries an INFO query parameter.
        push.syncronize()
        waitFor("a poll with INFO") { requests("/iclock/getrequest").any { it.requestUrl!!.queryParameter("INFO") != null } }
        val info = requests("/iclock/getrequest").first { it.requestUrl!!.queryParameter("INFO") != null }
        // INFO joins the device values with commas. Its first value pairs firmware 2.1.0 with the
        // push version 2.4.1, joined by an underscore.
        assertEquals("2.1.0_2.4.1,5,11,7,10.0.0.7,10.0.0.1,58.1.0.0,1,3,11111", info.requestUrl!!.queryParameter("INFO"))
        assertTrue(bodies("/iclock/cdata?SN=$SN&table=options").size >= 2)
    }

    @Test
    fun updateServerMovesLaterRequestsAndIsKept() {
        // configure is used rather than connect, so no heartbeat runs and the post below is the
        // only request that can reach the other server.
        configure()
        val other = PushServerStub().start()
        try {
            // After updateServer, requests go to the new port, and the host and port are written
            // to PushPreferences.
            push.updateServer("127.0.0.1", other.port, false)
            assertTrue(push.postUser("1", "Ann", "0", "", ""))
            assertEquals(1, other.requests.size)
            assertTrue(server.requests.isEmpty())
            val preferences = koin<PushPreferences>()
            assertEquals(other.port, preferences.port)
            assertEquals("127.0.0.1", preferences.host)
        } finally {
            other.shutdown()
        }
    }

    @Test
    fun statusListenerBioPhotoSupportAndUnsentFlag() {
        assertSame(client, push.statusListener)
        // The last MultiBioPhotoSupport flag turns to 0. isBioPhotoSupported reads true until the
        // handshake parses these options.
        server.options = PushServerStub.OPTIONS.replace("MultiBioPhotoSupport=0:0:0:0:0:0:0:0:0:1", "MultiBioPhotoSupport=0:0:0:0:0:0:0:0:0:0")
        assertTrue(push.isBioPhotoSupported)
        connect()
        waitFor("biophoto flag from the handshake") { !push.isBioPhotoSupported }

        assertTrue(push.areUnsentItems())
        push.clearUnsentItems()
        assertFalse(push.areUnsentItems())
    }

    @Test
    fun aTickIsSkippedWhileServerResponsesAreProcessed() {
        // A one-second delay puts about two ticks inside the 2.5-second sleep.
        koin<PushPreferences>().delay = 1
        push.start(SN, "127.0.0.1", server.port, false)
        val processing = koin<ProcessingResponseToServer>()
        // While ProcessingResponseToServer is set, each tick is skipped, so no request reaches the
        // server.
        processing.set(true)
        push.setEnabled(true)
        Thread.sleep(2500)
        assertTrue(server.requests.isEmpty())
        processing.set(false)
        // Once the flag clears, the next tick performs the handshake.
        waitFor("a heartbeat") { handshakes.isNotEmpty() }
    }

    @Test
    fun aServerClockMoreThanFiveMinutesAwayIsResynced() = runBlocking {
        val getRequest = koin<BussinessGetRequest>()
        // The status starts at DISCONNECTED, and checkGetRequest writes the new status into this
        // object.
        val control = PushControlStatus(ConnectionStatus.DISCONNECTED, false, AtomicBoolean(true), 0)
        // A server clock 4 minutes ahead is within the five-minute margin, so no time sync is
        // sent.
        getRequest.checkGetRequest(PushResponse("OK", Date(Date().time + 4 * 60_000)), control)
        assertTrue(client.of("onTimeSync").isEmpty())
        val late = Date(Date().time + 6 * 60_000)
        // At 6 minutes ahead, the client gets onTimeSync with the server time, and the status
        // becomes CONNECTED.
        getRequest.checkGetRequest(PushResponse("OK", late), control)
        assertEquals(listOf(listOf(late.time)), client.of("onTimeSync"))
        assertEquals(ConnectionStatus.CONNECTED, control.status)
    }

    @Test
    fun emptyErrorAndUnknownRepliesForceANewHandshake() = runBlocking {
        val getRequest = koin<BussinessGetRequest>()
        val control = PushControlStatus(ConnectionStatus.CONNECTED, false, AtomicBoolean(true), 0)
        // An empty reply returns 0, sets TRYING_TO_CONNECT and clears isSynchronized, which forces
        // a new handshake.
        assertEquals(0, getRequest.checkGetRequest(PushResponse("", null), control))
        assertEquals(ConnectionStatus.TRYING_TO_CONNECT, control.status)
        assertFalse(control.isSynchronized.get())

        control.isSynchronized.set(true)
        // An error reply, flagged by the third argument, clears the flag too.
        getRequest.checkGetRequest(PushResponse("ERROR: down", null, true), control)
        assertFalse(control.isSynchronized.get())

        control.isSynchronized.set(true)
        // "unknow device" clears the flag but leaves the status at CONNECTED.
        getRequest.checkGetRequest(PushResponse("unknow device", null), control)
        assertEquals(ConnectionStatus.CONNECTED, control.status)
        assertFalse(control.isSynchronized.get())
    }

    @Test
    fun aServerThatIsDownOrNotRealTimeLeavesTheDeviceTryingToConnect() {
        // With Realtime=0, the handshake leaves the device trying to connect and no getrequest
        // poll is made.
        server.options = PushServerStub.OPTIONS.replace("Realtime=1", "Realtime=0")
        koin<PushPreferences>().delay = 1
        connect()
        client.await("onChangeConnectionStatus")
        assertEquals(listOf(ConnectionStatus.TRYING_TO_CONNECT.code), client.of("onChangeConnectionStatus").first())
        assertTrue(requests("/iclock/getrequest").isEmpty())

        // With server.failing set, handshakes keep being retried at the one-second delay, and the
        // state stays TRYING_TO_CONNECT.
        server.failing = true
        val polls = server.requests.size
        waitFor("another handshake") { server.requests.size > polls }
        assertEquals(ConnectionStatus.TRYING_TO_CONNECT.code, push.state)
    }
}
