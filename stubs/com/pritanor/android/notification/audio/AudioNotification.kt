// Stand-in for the SDK's audio notification (com.pritanor.android.notification.audio, not in the
// tree): posts the message and plays its downloaded audio once with MediaPlayer; a tap or dismiss
// stops it. The inbox's AudioView plays through the same player, so one sound plays at a time.
package com.pritanor.android.notification.audio

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.media.ImageDownloader
import com.pritanor.android.notification.BaseNotification
import com.pritanor.android.notification.models.SMTNotificationData

class AudioNotification private constructor() : BaseNotification() {

    companion object {
        private val instance = AudioNotification()

        fun getInstance(): AudioNotification {
            return instance
        }
    }

    private val tag = AudioNotification::class.java.simpleName
    private var player: MediaPlayer? = null
    private var onStop: (() -> Unit)? = null

    fun show(context: Context, data: SMTNotificationData) {
        ImageDownloader().download(context, data, object : ImageDownloader.DownloadCallback {
            override fun onComplete(data: SMTNotificationData) {
                val builder = buildNotification(context, data.mTitle ?: "", data.mMessage ?: "", data.mSubtitle ?: "",
                    clickIntent(context, data), data)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(data.mMessage))
                post(context, builder, data.notificationId)
                data.mMediaLocalPath?.let { play(it) }
            }
        })
    }

    /**
     * Stops what is playing, then plays the file. onStop runs when this playback ends or is
     * stopped. Returns false when the file can't be played.
     */
    @Synchronized
    fun play(path: String, onStop: (() -> Unit)? = null): Boolean {
        stop()
        player = try {
            MediaPlayer().apply {
                setDataSource(path)
                prepare()
                setOnCompletionListener { stop() }
                start()
            }
        } catch (e: Exception) {
            SMTLogger.e(tag, "Cannot play $path: $e")
            null
        }
        this.onStop = if (player != null) onStop else null
        return player != null
    }

    @Synchronized
    fun stop() {
        player?.release()
        player = null
        val stopped = onStop
        onStop = null
        stopped?.invoke()
    }

    override fun onNotificationClick(context: Context, extras: Bundle) {
        stop()
        super.onNotificationClick(context, extras)
    }

    override fun onNotificationReceived(context: Context?, extras: Bundle) {
        stop()
        super.onNotificationReceived(context, extras)
    }
}
