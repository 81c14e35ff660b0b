/*
 * A foreground Android service that keeps the device's CPU and Wi-Fi awake and hands every push
 * call to an LcdkPushManager resolved from Koin. onCreate promotes the service to the foreground
 * with a notification. Each start command takes a timed partial wake lock and a Wi-Fi lock, and
 * onDestroy stops the manager and releases both locks. Binding returns the manager itself as the
 * IBinder, so bound clients reach the manager directly. Calls made through the service's own
 * IPushService methods are forwarded one by one to that same lazily created instance.
 */
package com.quanetia.android.lcdkpushservice

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import com.lorvator.usecases.notification.CreateNotification
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.LcdkPushManager
import com.quanetia.android.lcdkpushaidl.AttendancePhoto
import com.quanetia.android.lcdkpushaidl.AttendanceRecord
import com.quanetia.android.lcdkpushaidl.BioPhoto
import com.quanetia.android.lcdkpushaidl.FingerPrint
import com.quanetia.android.lcdkpushaidl.ICallbackStatus
import com.quanetia.android.lcdkpushaidl.IPushService
import com.quanetia.android.lcdkpushaidl.PushResponse
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate
import com.quanetia.android.lcdkpushaidl.User
import com.quanetia.android.lcdkpushaidl.UserPhoto
import org.koin.android.ext.android.getKoinScope

class PushService : Service(), IPushService {
    /**
     * Resolved from the Koin scope on first access. SYNCHRONIZED mode means concurrent first
     * accesses from binder threads and the main thread still produce one instance. onBind,
     * asBinder and every delegating method share this single manager.
     */
    private val pushManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<LcdkPushManager>()
    }
    private val createNotification by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<CreateNotification>()
    }
    private val log by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<ILog>()
    }
    /**
     * Null until acquireLocks runs, which happens only from a start command, so a service that was
     * only bound still has no locks when it is destroyed.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null

    override fun onCreate() {
        log.info(javaClass, "Creating PushService")
        // The title is the app name and the ticker is empty. The launcher icon is passed for both
        // icon arguments of the notification factory.
        val notificationTitle = getString(R.string.app_name)
        val notificationTicker = ""
        val resIcon = R.mipmap.ic_launcher
        val resIconId = R.mipmap.ic_launcher
        val notification = createNotification(
            notificationTitle,
            notificationTicker,
            resIcon,
            resIconId
        )
        // Called in onCreate, before any start command, so the service runs in the foreground
        // under NOTIFICATION_ID for as long as it exists.
        startForeground(NOTIFICATION_ID, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        log.info(javaClass, "onStartCommand. Intent $intent")
        // Runs on every start command, so each startService call creates and acquires the locks
        // again.
        initService()
        // START_STICKY asks the system to recreate the service after it is killed, and it may then
        // deliver a null intent. For that reason the intent is nullable and is only logged.
        return START_STICKY
    }

    private fun initService() {
        try {
            // An exception while acquiring the locks is logged and swallowed, so the service keeps
            // running and stays bound-capable without them.
            acquireLocks()
        } catch (e: Exception) {
            log.error(javaClass, "Push server configuration info is invalid!")
        }
    }

    override fun onBind(intent: Intent): IBinder {
        log.info(javaClass, "onBind service")
        // The manager, not this service, is the binder handed to clients, so remote calls bypass
        // the delegating methods below.
        return pushManager
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        log.info(javaClass, "onRebind service")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        log.info(javaClass, "onUnbind service")
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        log.info(javaClass, "Destroying service")
        // The manager is stopped before the locks are dropped, so it winds down while the CPU and
        // Wi-Fi are still held.
        pushManager.stop()
        // The wake lock is acquired with a timeout and may already have been released
        wakeLock?.let { if (it.isHeld) it.release() }
        wifiLock?.release()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        log.info(javaClass, "Low memory")
    }

    private fun acquireLocks() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial wake lock keeps the CPU running while the screen is off. The tag is the string
        // shown in system wake-lock diagnostics.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PushService:lockps")
        // The timeout is 10000 ms, so the system releases this lock by itself after 10 seconds.
        // That is why onDestroy checks isHeld before releasing.
        wakeLock?.acquire(10000)
        // The WifiManager is taken from the application context rather than the service context.
        val appContext = applicationContext.applicationContext
        val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // WIFI_MODE_FULL_LOW_LATENCY exists only from API 29 (Q), where FULL_HIGH_PERF is
        // deprecated. Earlier releases fall back to FULL_HIGH_PERF. A lock from an earlier start
        // command is released before it is replaced.
        wifiLock?.let { if (it.isHeld) it.release() }
        wifiLock = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, "PushService")
        } else {
            wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "PushService")
        }
        // Acquired without a timeout, so it stays held until the next start command replaces it or
        // onDestroy releases it.
        wifiLock?.acquire()
    }

    override fun asBinder(): IBinder {
        // Matches onBind, so anything asking this object for its binder also gets the manager's
        // binder.
        return pushManager.asBinder()
    }

    override fun start(serialNumber: String, host: String, port: Int, https: Boolean) {
        // Named arguments map the caller's server settings onto the manager's start parameters one
        // to one.
        pushManager.start(
            serialNumber = serialNumber,
            host = host,
            port = port,
            https = https
        )
    }

    override fun stop() {
        pushManager.stop()
    }

    override fun isRunning(): Boolean {
        return pushManager.isRunning
    }

    override fun isBioPhotoSupported(): Boolean {
        return pushManager.isBioPhotoSupported
    }

    override fun setEnabled(enable: Boolean) {
        // The property setter on the manager is called, and isEnabled below reads the same
        // property back.
        pushManager.isEnabled = enable
    }

    override fun syncronize() {
        pushManager.syncronize()
    }

    override fun isEnabled(): Boolean {
        return pushManager.isEnabled
    }

    override fun updateServer(server: String, port: Int, https: Boolean) {
        pushManager.updateServer(server, port, https)
    }

    /**
     * Sends a single punch; the Boolean result is whatever the manager returns for it.
     */
    override fun postPunch(pin: String, time: Long, status: Int, workcode: String, verify: String, reserved1: String, reserved2: String): Boolean {
        return pushManager.postPunch(
            pin = pin,
            time = time,
            status = status,
            workcode = workcode,
            verify = verify,
            reserved1 = reserved1,
            reserved2 = reserved2,
        )
    }

    /**
     * The nullable array is passed through unchanged, so the manager decides how null or empty
     * input is handled; the same applies to the other batch methods.
     */
    override fun postPunches(attrecords: Array<out AttendanceRecord>?): Boolean {
        return pushManager.postPunches(attrecords)
    }

    override fun postPunchPhoto(pin: String, time: Long, photo: ByteArray?): Boolean {
        return pushManager.postPunchPhoto(
            pin = pin,
            time = time,
            photo = photo,
        )
    }

    override fun postPunchPhotos(attphotos: Array<out AttendancePhoto>?): Boolean {
        return pushManager.postPunchPhotos(attphotos)
    }

    override fun postUser(pin: String, name: String, pri: String, passwd: String, card: String): Boolean {
        return pushManager.postUser(
            pin = pin,
            name = name,
            pri = pri,
            passwd = passwd,
            card = card,
        )
    }

    override fun postUsers(users: Array<out User>?): Boolean {
        return pushManager.postUsers(users)
    }

    override fun postFingerPrint(pin: String, fid: Int, tmp: String): Boolean {
        return pushManager.postFingerPrint(
            pin = pin,
            fid = fid,
            tmp = tmp,
        )
    }

    override fun postFingerPrints(fingerprints: Array<out FingerPrint>?): Boolean {
        return pushManager.postFingerPrints(fingerprints)
    }

    override fun postFinger(pin: String, index: Int, tmp: String): Boolean {
        return pushManager.postFinger(
            pin = pin,
            index = index,
            tmp = tmp,
        )
    }

    override fun postUnifiedTemplate(pin: String, type: String, index: Int, tmp: String): Boolean {
        return pushManager.postUnifiedTemplate(
            pin = pin,
            type = type,
            index = index,
            tmp = tmp,
        )
    }

    override fun postUnifiedTemplates(utemplates: Array<out UnifiedTemplate>?): Boolean {
        return pushManager.postUnifiedTemplates(utemplates)
    }

    override fun postPalm(pin: String, index: Int, tmp: String): Boolean {
        return pushManager.postPalm(
            pin = pin,
            index = index,
            tmp = tmp,
        )
    }

    override fun postFace(pin: String, tmp: String): Boolean {
        return pushManager.postFace(
            pin = pin,
            tmp = tmp,
        )
    }

    override fun postUserPic(pin: String, fileName: String, content: String): Boolean {
        return pushManager.postUserPic(
            pin = pin,
            fileName = fileName,
            content = content,
        )
    }

    override fun postUserPics(photos: Array<out UserPhoto>?): Boolean {
        return pushManager.postUserPics(photos)
    }

    override fun postUserPicBytes(pin: String, fileName: String, content: ByteArray): Boolean {
        // The parameter content is handed to the manager under the name data.
        return pushManager.postUserPicBytes(
            pin = pin,
            fileName = fileName,
            data = content,
        )
    }

    override fun postBioPhoto(pin: String, type: String, date: Long, content: String): Boolean {
        return pushManager.postBioPhoto(
            pin = pin,
            type = type,
            date = date,
            content = content,
        )
    }

    override fun postBioPhotoBytes(pin: String, type: String, time: Long, content: ByteArray): Boolean {
        // The renaming happens here: time becomes the manager's date and content becomes data.
        return pushManager.postBioPhotoBytes(
            pin = pin,
            type = type,
            date = time,
            data = content,
        )
    }

    override fun postBioPhotos(bioPhotos: Array<out BioPhoto>?): Boolean {
        return pushManager.postBioPhotos(bioPhotos)
    }

    override fun postResponse(response: PushResponse) {
        pushManager.postResponse(response)
    }

    /**
     * Unlike postResponse and the post methods above, this takes a non-null array and returns
     * nothing.
     */
    override fun postResponses(responses: Array<out PushResponse>) {
        pushManager.postResponses(responses)
    }

    override fun onNewTimer(seconds: Int) {
        // The seconds value is forwarded unchanged; this service does not check it.
        pushManager.onNewTimer(seconds)
    }

    override fun getState(): Int {
        // The numeric state is read straight from the manager, so its meaning is defined there.
        return pushManager.state
    }

    override fun setStatusListener(callbackStatus: ICallbackStatus?) {
        // A null listener is passed through to the manager, and getStatusListener returns whatever
        // the manager currently holds.
        pushManager.setStatusListener(callbackStatus)
    }

    override fun getStatusListener(): ICallbackStatus? {
        return pushManager.getStatusListener()
    }

    override fun areUnsentItems(): Boolean {
        // Both unsent-item methods act on the manager's queue; this service keeps none of its own.
        return pushManager.areUnsentItems()
    }

    override fun clearUnsentItems() {
        pushManager.clearUnsentItems()
    }

    companion object {
        /**
         * Identifies the foreground notification posted in onCreate. startForeground does not
         * accept 0 as an id, so this must stay nonzero.
         */
        private const val NOTIFICATION_ID = 12478
    }
}
