/*
 * Checks the app's Android entry points under Robolectric: the main activity's title and root
 * layout, the push service's foreground notification, wake lock, Wi-Fi lock and binder, and the
 * device admin receiver's log line. The service test runs in a fixed order on the service
 * controller and helpers from PushTest. It checks the locks first, sends a second start command,
 * then binds, then connects. Destroying the service last must stop the running schedule.
 */
package com.quanetia.android.lcdkpushservice

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quanetia.android.lcdkpush.LcdkPushManager
import com.quanetia.android.lcdkpushaidl.IPushService
import com.quanetia.android.lcdkpushservice.receivers.DevAdminReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPowerManager

class AppTest : PushTest() {

    @Test
    fun mainActivityOpensWithItsLayoutAndTitle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Push Service", activity.title)
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertTrue(root is FrameLayout)
    }

    @Test
    fun pushServiceRunsInTheForegroundHoldsItsLocksAndBindsTheManager() {
        val shadow = shadowOf(service.get())
        assertEquals(12478, shadow.lastForegroundNotificationId)
        assertEquals(R.mipmap.ic_launcher, shadow.lastForegroundNotification.smallIcon.resId)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)
        assertEquals(1, shadowOf(wifi as android.net.wifi.WifiManager).activeLockCount)
        // A second start command must not take another Wi-Fi lock, so the active count stays at 1.
        service.startCommand(0, 2)
        assertEquals(1, shadowOf(wifi).activeLockCount)

        val binder = service.get().onBind(Intent())
        // The binder returned for a plain intent is the LcdkPushManager instance held in Koin, as
        // the IPushService stub resolves it.
        assertSame(koin<LcdkPushManager>(), IPushService.Stub.asInterface(binder))

        connect()
        waitFor("a running schedule") { push.isRunning }
        // Destroying the service must stop the schedule that connect started.
        service.destroy()
        assertFalse(push.isRunning)
    }

    @Test
    fun devAdminReceiverLogsThroughKoinsLogger() {
        val context = RuntimeEnvironment.getApplication()
        DevAdminReceiver().onEnabled(context, Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED))
        // The receiver's line is matched by its tag and exact message text.
        assertTrue(ShadowLog.getLogsForTag("DevAdminReceiver").any { it.msg == "Device Owner Enabled" })
    }
}
