package com.quanetia.android.lcdkpushservice

import android.content.Intent
import com.quanetia.android.lcdkpushaidl.IPushService
import com.quanetia.android.stubs.FakeAndroidKeyStore
import com.quanetia.android.stubs.PushServerStub
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start. Android hosts this app; here Robolectric does: it creates App from the
 * manifest, and this class plays the system and one client app against the push-server stand-in.
 * Not one of the tests: run it with `mvn test -Dtest=StartApp`, optionally with -Dserial=…,
 * -Dcommands=… (the server's command lines, split at '|', with \t for a tab) and -Dseconds=….
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val serial = System.getProperty("serial") ?: "DEMO000001"
        val commands = (System.getProperty("commands") ?: "C:1:REBOOT|C:2:INFO")
            .split("|").map { it.replace("\\t", "\t") }
        val server = PushServerStub(commands).start()
        FakeAndroidKeyStore.install()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("MainActivity opened: \"${activity.title}\"")

        // The system starts the service and a client app binds it.
        val service = Robolectric.buildService(PushService::class.java).create().startCommand(0, 1)
        val push = IPushService.Stub.asInterface(service.get().onBind(Intent()))
        push.setStatusListener(RecordingClient(print = true))
        push.setEnabled(true)
        push.start(serial, "127.0.0.1", server.port, false)
        Thread.sleep((System.getProperty("seconds") ?: "6").toLong() * 1000)

        println("running=${push.isRunning} state=${push.state}")
        server.log().forEach { println("server <- $it") }
        push.stop()
        service.destroy()
        server.shutdown()
        stopKoin()
    }
}
