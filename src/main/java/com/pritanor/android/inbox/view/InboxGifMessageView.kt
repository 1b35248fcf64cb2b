/*
 * Shows an inbox GIF message: title, timestamp and text, plus a GIF drawn frame by frame through a
 * GifLoader. setNotificationData binds a message, then either starts the GIF from its local file
 * or downloads the media first while a progress bar shows. On first display only the first frame
 * is decoded; it is kept as the still image and the play icon appears. Tapping the icon plays the
 * animation to its last frame, or stops it early. Frames reach the image view only through
 * postBitmap, and a loader that has been replaced drops its later frames.
 */
package com.pritanor.android.inbox.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pritanor.android.R
import com.pritanor.android.media.ImageDownloader
import com.pritanor.android.media.MediaPathResolver
import com.pritanor.android.notification.SMTNotificationOptions
import com.pritanor.android.notification.gif.GifLoader
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.NotificationUtils

internal class InboxGifMessageView(context: Context, attrs: AttributeSet?) :
    BaseInboxView(context, attrs) {

    private lateinit var imageInboxView: View
    private lateinit var gifImageView: AppCompatImageView
    private lateinit var notificationOptions: SMTNotificationOptions
    /**
     * Still image shown when playback stops. loadGif(true) overwrites it with the first decoded
     * frame, so stopping playback brings back the GIF's first frame rather than the placeholder
     * icon.
     */
    private lateinit var placeholderBitmap: Bitmap
    /**
     * The active loader, or null when nothing plays. Frame callbacks compare against it to ignore
     * loaders that were stopped or replaced.
     */
    private var gifLoader: GifLoader? = null
    /**
     * Bound to the main looper so postBitmap can update views whichever thread delivers the
     * frames.
     */
    private val handler: Handler

    init {
        initViews()
        notificationOptions = NotificationUtils.getNotificationOptions(context)
        placeholderBitmap =
            NotificationUtils.getPlaceholderBitmap(context, notificationOptions.placeHolderIcon)
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Initialization
     */

    private fun initViews() {
        imageInboxView = LayoutInflater.from(context).inflate(R.layout.inbox_gif_message_layout, this)
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gifImageView = findViewById(R.id.iv_gif_image_view)
    }

    private fun bindContent() {
        imageInboxView.findViewById<AppCompatTextView>(R.id.tv_gif_title).text = mNotificationData.mTitle
        imageInboxView.findViewById<AppCompatTextView>(R.id.tv_gif_timestamp).text =
            NotificationUtils.formatTimestamp(mNotificationData.mPublishedTimeStamp)
        imageInboxView.findViewById<AppCompatTextView>(R.id.tv_gif_message).text =
            mNotificationData.mMessage
    }

    /**
     * Progress Bar.
     */

    private fun showProgressBar() {
        imageInboxView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        imageInboxView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
    }

    /**
     * Download and setup media
     */


    private fun setupMedia() {
        // Stops any loader left from a previous message, since this view may be rebound to
        // different data.
        gifLoader?.stop()
        gifLoader = null
        // Shows the placeholder icon, with the play icon hidden until a frame is ready.
        with(NotificationUtils.getNotificationOptions(context)) {
            val placeholderBitmap =
                NotificationUtils.getPlaceholderBitmap(context, placeHolderIcon)
            postBitmap(placeholderBitmap, false)
        }
        if (mNotificationData.mMediaLocalPath.isNullOrEmpty()) {
            showProgressBar()
            downloadMedia()
        } else {
            hideProgressBar()
            startGif()
        }
    }

    /**
     * setData must run first, because every later step reads mNotificationData.
     */
    override fun setNotificationData(notification: SMTNotificationData) {
        setData(notification)
        bindContent()
        setClickListeners()
        setupBaseViews()
        setupMedia()
    }

    private fun downloadMedia() {
        mNotificationData.mIsForInbox = true
        // The flag sits on the data object, so binding the same message again while its download
        // runs starts no second download.
        if (!mNotificationData.mIsDownloadInProgress) {
            mNotificationData.mIsDownloadInProgress = true
            // Captured so the flag is cleared on the object that started the download, even if the
            // view has since been rebound.
            val requestedData = mNotificationData
            ImageDownloader().download(context, mNotificationData,
                object : ImageDownloader.DownloadCallback {
                    override fun onSuccess(notificationData: SMTNotificationData) {
                    requestedData.mIsDownloadInProgress = false
                        // Updates the view only while it still shows the downloaded message. A
                        // recycled row now holding another mTrid keeps its own state.
                        if (notificationData.mTrid == mNotificationData.mTrid) {
                            mNotificationData.mIsDownloadInProgress = false
                            hideProgressBar()
                            setData(notificationData)
                            startGif()
                        }
                    }

                    override fun onFailure(notificationData: SMTNotificationData) {
                    requestedData.mIsDownloadInProgress = false
                        if (notificationData.mTrid == mNotificationData.mTrid) {
                            hideProgressBar()
                            mNotificationData.mIsDownloadInProgress = false
                        }
                    }
                })
        }
    }

    /**
     * Event listeners
     */

    private fun setClickListeners() {
        imageInboxView.setOnClickListener { handleDeepLink(mNotificationData.mDeepLinkPath) }
        findViewById<AppCompatImageView>(R.id.iv_gif_play_icon)
            .setOnClickListener { togglePlayback() }
    }

    private fun setGifPlayIconVisible(isPlayIconVisible: Boolean) {
        findViewById<AppCompatImageView>(R.id.iv_gif_play_icon).visibility =
            if (isPlayIconVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * GIF handling
     */
    private fun startGif() {
        loadGif(true)
    }

    private fun togglePlayback() {
        handleDeepLink(null)
        when {
            // A tap while playing returns to the stored still frame and shows the play icon.
            // Otherwise the GIF plays through once via loadGif(false), and the icon returns at the
            // last frame.
            gifLoader?.isPlaying() == true -> {
                postBitmap(placeholderBitmap, true)
                gifLoader?.stop()
                gifLoader = null
                setGifPlayIconVisible(true)
            }

            else -> {
                setGifPlayIconVisible(false)
                loadGif(false)
            }
        }
    }

    /**
     * With singleTime true, the first non-null frame stops the loader, becomes placeholderBitmap
     * and is shown with the play icon. With false, frames are shown until the loader reports the
     * last frame index.
     */
    private fun loadGif(singleTime: Boolean) {
        gifLoader?.stop()
        val currentLoader = GifLoader()
        gifLoader = currentLoader.apply {
            setOnFrameListener(object : GifLoader.OnFrameListener {
                override fun onFrame(bitmap: Bitmap?) {
                    // Drops frames from a loader that a newer loadGif or setupMedia call has
                    // stopped or replaced.
                    if (gifLoader !== currentLoader) return
                    var displayPlayButton = false
                    bitmap?.let {
                        when {
                            // For example, with frameCount 10 the last index is 9, so playback
                            // stops there and the play button comes back.
                            gifLoader?.let { loader -> loader.currentFrameIndex == gifLoader?.frameCount!! - 1 } == true
                                    || singleTime -> {
                                gifLoader?.stop()
                                gifLoader = null
                                displayPlayButton = true
                            }
                        }
                        if (singleTime) {
                            placeholderBitmap = it
                        }
                        postBitmap(
                            it, displayPlayButton
                        )
                    }
                }

            })
        }
        // Reads the current data's local path, which is present either through setupMedia's
        // non-empty branch or after a successful download.
        gifLoader?.setSource(MediaPathResolver.resolveSource(mNotificationData.mMediaLocalPath))
        gifLoader?.start()
    }

    /**
     * Utils
     */

    private fun postBitmap(bitmap: Bitmap, displayPlayButton: Boolean) {
        // Posted rather than applied directly, so every bitmap and icon change runs on the main
        // thread in the order it arrives.
        handler.post(object : Runnable {
            override fun run() {
                gifImageView.setImageBitmap(bitmap)
                setGifPlayIconVisible(displayPlayButton)
            }
        })
    }
}
