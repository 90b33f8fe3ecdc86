/*
 * Handles incoming push messages and token changes for the app. A message may first restart
 * MainActivity when its status is 3 or 4, then shows a notification that opens SplashScreen,
 * optionally with a post id. A new token is saved in the session, marked unregistered, and passed
 * on through Bootstrap.start with the injected cache, REST provider and Gson, which must be
 * injected before either callback runs.
 */
package io.elvizo.core.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.blog.cache.AppCache
import app.blog.cache.BasePushService
import app.blog.cache.Bootstrap
import app.injection.RestartActivityRunnable
import api.ApiServiceProvider
import com.google.gson.Gson
import io.elvizo.a9000.R
import io.elvizo.core.SplashScreen
import io.elvizo.core.activities.blog.MainActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import logging.AppLog
import org.json.JSONException
import org.json.JSONObject
import java.util.GregorianCalendar
import javax.inject.Inject

class PushListener : BasePushService() {

    @Inject lateinit var cacheManager: AppCache

    @Inject lateinit var restManager: ApiServiceProvider

    @Inject lateinit var gson: Gson

    companion object {
        const val defaultId = 0
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data

        // A missing status defaults to "1", which takes no restart path.
        val status = data["status"] ?: "1"
        if (status.equals("3", ignoreCase = true) || status.equals("4", ignoreCase = true)) {
            val previousInstance = MainActivity.activeInstance.get()
            // This return leaves the whole method, so a status 3 or 4 message with no active
            // MainActivity shows no notification and is not logged.
            if (previousInstance == null) return

            // The restart runs on the main thread, not on the thread that delivered the message.
            Handler(Looper.getMainLooper()).post(RestartActivityRunnable(this))
        }

        if (data.containsKey("message")) {
            val notificationMessage = data["message"] ?: ""

            // Only a present, non-empty message produces a notification.
            if (notificationMessage.isNotEmpty()) {
                val post = data["post"]

                if (post == null) {
                    showNotification(notificationMessage, null)
                } else {
                    try {
                        // The post field must be a JSON object with a string id; if parsing or the
                        // id lookup throws, no notification is shown.
                        val postId = JSONObject(post).getString("id")
                        showNotification(notificationMessage, postId)
                        AppLog.debug("Received post: $postId")
                    } catch (exception: JSONException) {
                        // Hand the exception to every planted log tree
                        for (tree in AppLog.trees) tree.error(exception)
                    }
                }
            }
        }

        AppLog.debug("Received data: $data")
    }

    override fun onNewToken(token: String) {
        AppLog.debug("Received token: $token")
        // The token and the cleared flag are written before Bootstrap.start, which gets the same
        // cacheManager.
        cacheManager.session.pushToken = token
        cacheManager.session.isRegistered = false
        Bootstrap.start(cacheManager, restManager, gson)
    }

    fun showNotification(message: String, postId: String?) {
        val intent = Intent(this, SplashScreen::class.java)
        // Only post messages carry the showPost extra; a plain message opens SplashScreen without
        // it.
        if (postId != null) intent.putExtra("showPost", postId)

        // toInt keeps the low 32 bits of the millisecond time, so the id wraps and can be
        // negative. It serves as both request code and notification id, so notifications from
        // different milliseconds each get their own PendingIntent and entry.
        val notificationId = GregorianCalendar.getInstance().timeInMillis.toInt()
        // FLAG_IMMUTABLE is needed on Android 12 and later, and FLAG_UPDATE_CURRENT replaces the
        // extras of a matching pending intent.
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, "main_elvizo")
        notificationBuilder.setSmallIcon(R.drawable.ic_notification)
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.notification_color))
        notificationBuilder.setContentTitle(resources.getString(R.string.app_name))
        notificationBuilder.setContentText(message)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)

        // If the service can't be cast, nothing is shown.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only on Android 8 and later; the id must match the builder's
                // "main_elvizo" channel.
                val channel = NotificationChannel("main_elvizo", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                it.createNotificationChannel(channel)
            }

            it.notify(notificationId, notificationBuilder.build())
        }
    }
}
