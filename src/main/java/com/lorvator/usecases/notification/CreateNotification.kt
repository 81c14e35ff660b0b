/*
 * Builds an ongoing notification from a title, text and two icon resource ids. On Android O and
 * later it first registers a default-importance channel named after the title. The Notification is
 * returned without being posted. cancel() and channel setup both clear this app's notifications
 * through the shared NotificationManager.
 */
package com.lorvator.usecases.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat

class CreateNotification(
    private val context: Context
) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    operator fun invoke(
        tittle: String,
        text: String,
        smallIcon: Int,
        largeIcon: Int
    ): Notification {
        // Example: title "Sync" on API 26+ gives channel id and name "Sync"; below API 26 an empty
        // channel id is passed.
        val chanel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel(tittle, tittle)
        else ""
        val notification = NotificationCompat.Builder(context, chanel)
            .setOngoing(true)
            .setSmallIcon(smallIcon)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, largeIcon))
            .setContentTitle(tittle)
            .setContentText(text)
            .build()
        return notification
    }

    fun cancel() {
        notificationManager.cancelAll()
    }

    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val chanel = NotificationChannel(channelId, channelName, importance)
        // Runs on every invoke on O and later, so each new build clears previously shown
        // notifications.
        notificationManager.cancelAll()
        notificationManager.createNotificationChannel(chanel)
        return channelId
    }
}
