// Stand-in for the SDK's inbox audio row (com.pritanor.android.inbox.view.AudioView, not in the
// tree): title, time, message and a Play/Stop button; the audio is downloaded on the first play.
// Built in code, as the SDK's layouts hold none for it.
package com.pritanor.android.inbox.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import com.pritanor.android.media.ImageDownloader
import com.pritanor.android.notification.audio.AudioNotification
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.NotificationUtils

class AudioView(context: Context, attrs: AttributeSet?) : BaseInboxView(context, attrs) {

    private val title = TextView(context)
    private val time = TextView(context)
    private val message = TextView(context)
    private val playButton = Button(context)
    private var playing = false

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        title.setTypeface(title.typeface, Typeface.BOLD)
        addView(title)
        addView(time)
        addView(message)
        addView(playButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        playButton.text = "Play"
        playButton.setOnClickListener { togglePlayback() }
        setOnClickListener { openDeepLink(mNotificationData.mDeepLinkPath) }
    }

    override fun setNotificationData(notification: SMTNotificationData) {
        if (playing) AudioNotification.getInstance().stop()
        setData(notification)
        title.text = notification.mTitle
        time.text = NotificationUtils.formatTimestamp(notification.mPublishedTimeStamp)
        message.text = notification.mMessage
        setupCommonViews()
    }

    private fun togglePlayback() {
        if (playing) {
            AudioNotification.getInstance().stop()
            return
        }
        openDeepLink(null)
        val path = mNotificationData.mMediaLocalPath
        if (!path.isNullOrEmpty()) {
            play(path)
            return
        }
        playButton.isEnabled = false
        ImageDownloader().download(context, mNotificationData, object : ImageDownloader.DownloadCallback {
            override fun onComplete(data: SMTNotificationData) {
                playButton.isEnabled = true
                val downloaded = data.mMediaLocalPath
                if (data.mTrid == mNotificationData.mTrid && !downloaded.isNullOrEmpty()) play(downloaded)
            }
        })
    }

    private fun play(path: String) {
        playing = AudioNotification.getInstance().play(path) {
            playing = false
            playButton.text = "Play"
        }
        if (playing) playButton.text = "Stop"
    }
}
