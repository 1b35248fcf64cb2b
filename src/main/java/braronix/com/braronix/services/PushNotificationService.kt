/*
 * Receives Firebase Cloud Messaging pushes and token refreshes for the app. Each message is first
 * offered to the notification SDK's handler; if the SDK claims it, processing stops. Otherwise the
 * user's preference gates it, and a message carrying a type or image key becomes a system
 * notification. Showing one downloads the image synchronously, builds a one-shot intent to the
 * home screen and posts on a single channel. Token refreshes are stored in preferences and trigger
 * topic subscription through the companion's toggle.
 */
package braronix.com.braronix.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import braronix.com.braronix.R
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.extensions.print
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.network.latest.db.AppPreference
import com.pritanor.android.notification.NotificationGenerator
import com.pritanor.android.notification.NotificationHandler
import com.pritanor.android.notification.PushNotificationManager
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class PushNotificationService : FirebaseMessagingService() {

    private val TAG = PushNotificationService::class.java.simpleName

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // FCM starts only this service: the SDK's own payloads go to its handler, as
        // SMTFbMessagingService hands them on, and the app's own are shown below.
        val payload = remoteMessage.data.toString()
        // The data map's toString is parsed as JSON; if parsing throws, an empty object is checked
        // instead.
        if (PushNotificationManager.getInstance().isFromSmartech(runCatching { JSONObject(payload) }.getOrDefault(JSONObject()))) {
            NotificationHandler(NotificationGenerator()).handleNotification(applicationContext, payload, 1, false)
            return
        }
        // Checked after the SDK branch, so turning notifications off does not block the SDK's own
        // payloads.
        if (AppPreference.getInstance().isNotificationEnabled.not()) return

        val resultIntent = Intent(this, IBHomeActivity::class.java)
        remoteMessage.apply {
            // A type key takes precedence over image, and the whole RemoteMessage is attached so
            // IBHomeActivity can read it; a message with neither key is only logged. Title and
            // body come from the notification part, so they are null for data-only messages.
            if (data.containsKey("type")) {
                resultIntent.putExtra("remoteMessage", remoteMessage)
                showNotification(resultIntent, data["image"], notification?.title, notification?.body)
            }
            else if (data.containsKey("image")) {
                // Normal Notification
                Log.d(TAG, "Message Received Image: $remoteMessage")
                showNotification(resultIntent, data["image"], notification?.title, notification?.body)
            }
        }
        Log.d(TAG, "Message Received: $remoteMessage")
    }

    private fun showNotification(resultIntent: Intent, imageUrl: String?, title: String?, body: String?) {
        // CLEAR_TOP brings an existing IBHomeActivity forward instead of stacking another on top.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A failed or missing download yields null, and the notification is still shown without an
        // image.
        val bm = getBitmapFromUrl(imageUrl)
        // The millisecond clock truncated to Int gives each PendingIntent its own request code, so
        // an earlier notification's intent is not replaced. ONE_SHOT lets it fire once.
        val resultPendingIntent = PendingIntent.getActivity(this, System.currentTimeMillis().toInt(), resultIntent, PendingIntent.FLAG_ONE_SHOT)
        showNotificationMessage(this, title, body, bm, resultPendingIntent)
    }

    override fun onNewToken(token: String) {
        print(TAG, "Refreshed token: $token")
        AppPreference.getInstance().fcmToken = token
        // Called without a token, so only the topic subscription runs and the new token is not
        // sent to the backend here.
        toggleNotifications(true)
    }

    private fun showNotificationMessage(context: Context, title: String?, message: String?, image: Bitmap?, intent: PendingIntent) {
        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "channel-01"

        // Channels exist only from Android O; creating the same id again on each message leaves
        // the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(channelId, "Channel Name", importance)
            mNotificationManager.createNotificationChannel(mChannel)
        }

        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val mBuilder = NotificationCompat.Builder(context, channelId)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ib_logo_white)
                .setColor(resources.getColor(R.color.theme_color))
                .setLargeIcon(image)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(image))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setContentIntent(intent)

        val notification = mBuilder.build()
        // A time-based id keeps every notification separate rather than replacing the previous
        // one.
        mNotificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }

    private fun getBitmapFromUrl(imageUrl: String?): Bitmap? {
        var bm: Bitmap? = null
        try {
            // A null or malformed URL throws here and, like any network or decode failure, is
            // caught, so the method returns null.
            val aURL = URL(imageUrl)
            val conn = aURL.openConnection() as HttpURLConnection
            try {
                conn.doInput = true
                conn.connect()
                val input = conn.inputStream
                bm = input.use { BitmapFactory.decodeStream(it) }
            } finally {
                // Runs whether or not the read succeeded; the stream itself is closed by use.
                conn.disconnect()
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return bm
    }

    companion object {
        private val TOPICS: ArrayList<String> = arrayListOf("ANDROID")

        /**
         * Subscribing sends a token to the backend only when one is given, then joins each topic.
         * Unsubscribing leaves the topics without touching the token.
         */
        fun toggleNotifications(subscribe: Boolean, token: String? = null) {
            if (subscribe) {
                token?.apply {
                    ApiHelper().updateFcmToken(this, "ANDROID") { _, _, _ -> }
                }

                for (topic in TOPICS) {
                    FirebaseMessaging.getInstance().subscribeToTopic(topic)
                }
            }
            else {
                for (topic in TOPICS) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                }
            }
        }
    }
}
