package com.quanetia.android.lcdkpushservice

import android.content.Intent
import com.quanetia.android.lcdkpushaidl.IPushService
import com.quanetia.android.stubs.FakeAndroidKeyStore
import com.quanetia.android.stubs.PushServerStub
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController

/**
 * Robolectric creates App from the manifest (so Koin is App's graph); each test starts and binds
 * PushService as a client app would, registers a [RecordingClient] and talks to a [PushServerStub].
 */
@RunWith(RobolectricTestRunner::class)
abstract class PushTest {
    val server = PushServerStub()
    val client = RecordingClient()
    lateinit var service: ServiceController<PushService>
    lateinit var push: IPushService

    @Before
    fun bindService() {
        FakeAndroidKeyStore.install()
        server.start()
        service = Robolectric.buildService(PushService::class.java).create().startCommand(0, 1)
        push = IPushService.Stub.asInterface(service.get().onBind(Intent()))
        push.setStatusListener(client)
    }

    @After
    fun unbindService() {
        // the schedule is shared by the whole process: let a heartbeat in flight end (it may
        // restart the schedule) before stopping it for the next test
        push.setEnabled(false)
        push.setStatusListener(null)
        server.shutdown()
        Thread.sleep(300)
        push.stop()
        stopKoin()
    }

    /** Enabled first, so the very first tick runs a heartbeat; [commands] wait on getrequest. */
    fun connect(vararg commands: String) {
        server.enqueue(*commands)
        push.setEnabled(true)
        push.start(SN, "127.0.0.1", server.port, false)
    }

    /** Configures the server without heartbeats, for the uploads. */
    fun configure() = push.start(SN, "127.0.0.1", server.port, false)

    fun requests(path: String): List<RecordedRequest> = server.requests.filter { it.path!!.startsWith(path) }

    fun bodies(path: String): List<String> = requests(path).map { it.body.clone().readUtf8() }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    companion object {
        const val SN = "SN0001"
    }
}
