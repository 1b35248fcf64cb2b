/*
 * Plays an animated GIF inside a custom expanded notification. Each frame from a GifLoader is
 * drawn into RemoteViews and re-posted under the same notification id. One shared instance holds
 * the current notification data, loader, builder and last frame, all guarded by a single lock. A
 * notification is either played straight from its local file (scheduled ones) or downloaded first.
 * Play and body taps come back through SMTPNActionReceiver with gifItemClickedKey 7 or 6, and
 * onNotificationAction dispatches them to restart playback or to track, open and dismiss.
 */
package com.pritanor.android.notification.gif

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.pritanor.android.R
import com.pritanor.android.event.EventTracker
import com.pritanor.android.media.ImageDownloader
import com.pritanor.android.media.MediaPathResolver
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.BaseNotification
import com.pritanor.android.notification.SMTNotificationOptions
import com.pritanor.android.notification.SMTPNActionReceiver
import com.pritanor.android.notification.StandardNotification
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.DateUtils2
import java.lang.ref.WeakReference

/**
 * The context is held weakly: createPlayIntent returns null once it is collected, while
 * clearPrevious dereferences it with !!.
 */
class GifNotificationManager private constructor(private val contextRef: WeakReference<Context>) : BaseNotification() {
    private val tag = GifNotificationManager::class.java.simpleName

    /**
     * The notification whose GIF is currently animating; callbacks compare its mTrid to decide
     * whether they still belong to the current playback.
     */
    private var notificationData: SMTNotificationData? = null

    private var imageLoader: GifLoader? = null

    private var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Last frame delivered by the loader, reused by clearPrevious to post a still image with the
     * play button.
     */
    private var bitmap: Bitmap? = null

    /**
     * Serialises display, action handling, frame callbacks and posting; JVM monitors are
     * reentrant, so onFrame can call clearPrevious and postNotification while already holding it.
     */
    private val lock: Object = Object()

    companion object {

        @Volatile
        private var instance: GifNotificationManager? = null

        private fun createInstance(context: WeakReference<Context>): GifNotificationManager {
            return GifNotificationManager(context)
        }

        // Double-checked locking on the @Volatile field; once the instance exists, the context
        // passed by later calls is ignored.
        fun getInstance(context: WeakReference<Context>): GifNotificationManager {
            return instance ?: synchronized(GifNotificationManager::class.java) {
                instance ?: createInstance(context).also { instance = it }
            }
        }
    }

    /**
     * Acts only when data has the same mTrid as the stored notification. If the loader reports
     * isLoaded and a frame is stored, that frame is posted once more with the play button visible.
     * The loader and frame are then dropped, so a second call posts nothing.
     */
    private fun clearPrevious(data: SMTNotificationData)
    {
        val notifData = notificationData
        //Ignore all previously scheduled gif notifications if a more recent one has appeared.
        if(notifData?.mTrid != data.mTrid) {
            return
        }
        val shouldShowFinalBitmap = imageLoader?.isLoaded() ?: false
        imageLoader?.stop()
        if (shouldShowFinalBitmap && bitmap != null) {
            buildBitmapView(bitmap!!, contextRef.get()!!, true, DateUtils2.getOptions(contextRef.get()!!), data)
        }
        imageLoader = null
        bitmap = null
    }

    /**
     * Stops current playback of the stored notification, then gives the new data a fresh id so it
     * is posted alongside earlier notifications rather than replacing them.
     */
    fun display(context: Context, notif: SMTNotificationData, i: Int) {
        synchronized(lock) {
            notificationData?.let { clearPrevious(it) }
        }
        notif.notificationId = DateUtils2.generateId()

        prepareNotification(context, notif)
        // Stored before showNotification so its scheduled check and the mTrid comparison in
        // onComplete see this notification as current.
        notificationData = notif
        if(notificationData != null) {
            showNotification(context, notif, i)
        }
    }

    /**
     * Stops playback if this parcel is the current notification, then deletes its downloaded media
     * file.
     */
    override fun onNotificationReceived(context: Context?, extras: Bundle) {
        if (extras.containsKey("notificationParcel")) {
            val notificationData = extras.getParcelable<Parcelable>("notificationParcel") as SMTNotificationData
            clearMediaFile(notificationData)
        }
    }

    fun onNotificationAction(context: Context, bundle: Bundle) {
        if (bundle.containsKey("gifItemClickedKey")) {
            val notificationData = bundle.getParcelable<SMTNotificationData>("notificationParcel")
            val itemClicked = bundle.getInt("gifItemClickedKey")
            when (itemClicked) {
                // Play button: stops whatever is animating, rebuilds the builder, makes this
                // notification current and restarts from its local file. The parcel keeps its
                // notificationId, so new frames replace the paused still.
                7 -> {
                    if(notificationData != null) {
                        synchronized(lock) {
                            this.notificationData?.let { clearPrevious(it) }
                            createBuilder(context, notificationData)
                            this.notificationData = notificationData
                            loadImage(notificationData, context, DateUtils2.getOptions(context))
                        }
                    }
                }
                // Body tap: deletes the media, records the click, opens the deep link (empty
                // string if none) and cancels the notification by its stored id.
                6 -> {
                    if(notificationData != null) {
                        synchronized(lock) {
                            clearMediaFile(notificationData)
                            EventTracker.getInstance(context).trackNotificationClick(notificationData.mTrid,
                                notificationData.mPNMeta, notificationData.mDeepLinkPath ?: "",
                                notificationData.mSource, notificationData.mSmtAttributePayload ?: HashMap(),
                                notificationData.mIsScheduledPN)

                            DateUtils2.trackDeepLink(context, notificationData.mDeepLinkPath ?: "",
                                notificationData.mCustomPayload)

                            val nManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            nManager.cancel(notificationData.notificationId)
                        }
                    }
                }
            }

        }
    }

    /**
     * Builds a complete notification for one frame. A fresh builder is created on every call, so
     * each frame is a full re-post under notifData.notificationId. The play button appears only
     * for the final frame or for the still posted by clearPrevious.
     */
    private fun buildBitmapView(bitmap: Bitmap, context: Context, shouldDisplayPlayButton: Boolean, options: SMTNotificationOptions, notifData: SMTNotificationData) {
        val notificationView = RemoteViews(context.packageName, R.layout.notification_gif_layout)
        notificationView.setImageViewBitmap(R.id.gif_image, bitmap)
        if(shouldDisplayPlayButton) {
            notificationView.setViewVisibility(R.id.gif_icon_play, View.VISIBLE)
            notificationView.setOnClickPendingIntent(R.id.gif_icon_play, createPlayIntent(notifData))
        }
        else {
            notificationView.setViewVisibility(R.id.gif_icon_play, View.GONE)
        }
        notificationView.setImageViewBitmap(R.id.gif_large_icon, DateUtils2.loadIconBitmap(context, options.largeIconId))
        setTextContent(notificationView, notifData)

        createBuilder(context, notifData)
        notificationBuilder?.setCustomBigContentView(notificationView)
        // Must run after the builder exists because it sets the style on it.
        setLargeIconStyle(notificationView)
        val notification =
            notificationBuilder?.build()!!
        postNotification(notification, notifData.notificationId)
    }

    /**
     * notificationManager is set by createBuilder; before any builder has been created it is null
     * and nothing is posted.
     */
    private fun postNotification(notification: Notification, notificationId: Int) {
        synchronized(lock) {
            notificationManager?.notify(notificationId, notification)
        }
    }

    /**
     * Stops playback before deleting the file; the file is deleted only when the path is non-null
     * and non-empty.
     */
    private fun clearMediaFile(notificationData: SMTNotificationData) {
        clearPrevious(notificationData)
        if (notificationData.mMediaLocalPath != null && notificationData.mMediaLocalPath!!.isNotEmpty()) {
            DateUtils2.deleteFile(notificationData.mMediaLocalPath!!)
        }
    }

    /**
     * Each call replaces the loader reference with a new one. The listener keeps this call's
     * notificationData and options for every frame it receives.
     */
    private fun loadImage(notificationData: SMTNotificationData, context: Context, options: SMTNotificationOptions) {
        imageLoader = GifLoader()
        imageLoader?.setOnFrameListener(object : GifLoader.OnFrameListener {
            override fun onFrame(bitmap: Bitmap?) {
                if(bitmap != null)
                {
                    synchronized(lock) {
                        var lastFrameReached = false
                        imageLoader?.let {
                            // The last frame is the one where getCurrentFrame equals getFrameCount
                            // minus 1; with 12 frames that is frame 11.
                            lastFrameReached =
                                it.getCurrentFrame() == it.getFrameCount() - 1
                            if(lastFrameReached) {
                                // This stops the loader, and if isLoaded was true it first posts
                                // the previously stored frame with play. The current frame is then
                                // stored and also posted with play.
                                clearPrevious(notificationData)
                            }
                        }
                        this@GifNotificationManager.bitmap = bitmap
                        buildBitmapView(bitmap, context, lastFrameReached, options, notificationData)
                    }
                }
            }
        })
        // The path is resolved and loaded before start, so playback begins on the loaded media.
        imageLoader?.load(MediaPathResolver.resolvePath(notificationData.mMediaLocalPath))
        imageLoader?.start()
    }

    /**
     * Each PendingIntent gets a new request code from generateId so intents stay distinct, and
     * FLAG_ONE_SHOT lets it fire once. mNotificationType must be non-null because of !!.
     */
    private fun createPlayIntent(notifData: SMTNotificationData): PendingIntent? {
        val context = contextRef.get() ?: return null
        val intent = Intent(context, SMTPNActionReceiver::class.java)
        val extra = Bundle()
        extra.putString("type", notifData.mNotificationType!!)
        extra.putInt("gifItemClickedKey", 7)
        extra.putParcelable("notificationParcel", notifData)
        intent.putExtras(extra)
        return PendingIntent.getBroadcast(context, DateUtils2.generateId(), intent, PendingIntent.FLAG_ONE_SHOT)
    }

    /**
     * Scheduled notifications (mIsScheduledPN == 1) start playback from their local path
     * immediately and post a plain builder notification. Others download first: onSuccess falls
     * back to a standard notification. onComplete plays the GIF if this notification is still
     * current, or posts a placeholder with a play button if a newer one has taken over. It also
     * falls back to a standard notification when no local path exists.
     */
    private fun showNotification(context: Context, data: SMTNotificationData, i: Int) {
        val options = DateUtils2.getOptions(context)
        //If it's a scheduled PN, load the image directly
        if (this.notificationData != null && this.notificationData!!.mIsScheduledPN == 1) {
            this.notificationData = data
            loadImage(data, context, options)
            createBuilder(context, data)
            val notification =
                notificationBuilder?.build()!!
            postNotification(notification, data.notificationId)
        } else {
            ImageDownloader().download(context, data, object : ImageDownloader.DownloadCallback {
                override fun onSuccess(data: SMTNotificationData) {
                    createRemoteViews(context, options, data, false)
                }

                override fun onComplete(data: SMTNotificationData) {
                    try {
                        if (data.mMediaLocalPath != null && !data.mMediaLocalPath!!.equals("", ignoreCase = true)) {
                            synchronized(lock) {
                                if(notificationData?.mTrid == data.mTrid) {
                                    this@GifNotificationManager.notificationData = data
                                    loadImage(data, context, options)
                                    createBuilder(context, data)
                                    val notification =
                                        notificationBuilder?.build()!!
                                    postNotification(notification, data.notificationId)
                                }
                                else {
                                    createRemoteViews(context, options, data, true)
                                }
                            }
                        } else {
                            createRemoteViews(context, options, data, false)
                        }
                    } catch (e: java.lang.Exception) {
                        // Only the exception message is logged; the notification is not shown on
                        // failure.
                        SMTLogger.e(tag, e.message.toString())
                    }

                }
            })
        }
    }

    /**
     * With shouldSetPlay it posts the GIF layout with the placeholder icon and a play button, so
     * playback can be started later. Otherwise the view built here is discarded and
     * StandardNotification shows the data.
     */
    private fun createRemoteViews(context: Context, options: SMTNotificationOptions, data: SMTNotificationData, shouldSetPlay: Boolean) {

        val notificationViews = RemoteViews(context.packageName, R.layout.notification_gif_layout)
        if (shouldSetPlay) {
            notificationViews.setImageViewBitmap(R.id.gif_image, DateUtils2.loadIconBitmap(context, options.placeHolderIcon))
            notificationViews.setViewVisibility(R.id.gif_icon_play, View.VISIBLE)
            notificationViews.setOnClickPendingIntent(R.id.gif_icon_play, createPlayIntent(data))
            setTextContent(notificationViews, data)
            createBuilder(context, data)
            notificationBuilder?.setCustomBigContentView(notificationViews)
            setLargeIconStyle(notificationViews)
            val notification =
                notificationBuilder?.build()!!
            postNotification(notification, data.notificationId)
        } else {
            notificationViews.setViewVisibility(R.id.gif_icon_play, View.GONE)
            StandardNotification().show(context, data)
        }
    }

    /**
     * The request code is the current time in milliseconds truncated to Int. FLAG_UPDATE_CURRENT
     * refreshes the extras of a matching existing PendingIntent. This intent carries code 6 for
     * body taps.
     */
    private fun createBroadcastIntent(context: Context, notificationData: SMTNotificationData): PendingIntent {
        val notificationId = System.currentTimeMillis().toInt()
        val extras = Bundle()
        extras.putString("type", notificationData.mNotificationType)
        extras.putInt("gifItemClickedKey", 6)
        extras.putParcelable("notificationParcel", notificationData)
        val intent = Intent(context, SMTPNActionReceiver::class.java)
        intent.putExtras(extras)
        return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * On API 24 and above it uses the decorated custom style and hides both large icons. Below
     * that, the layout's own large icon stays visible.
     */
    private fun setLargeIconStyle(notificationViews: RemoteViews) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationViews.setViewVisibility(R.id.gif_large_icon, View.GONE)
            notificationBuilder?.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            notificationBuilder?.setLargeIcon(null as Bitmap?)
        }
    }

    /**
     * Refreshes the base class NotificationManager and replaces the builder, discarding any custom
     * view set earlier. Title, message and subtitle default to empty strings, and the body-tap
     * intent is attached here.
     */
    private fun createBuilder(context: Context, notificationData: SMTNotificationData) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        setNotificationManager(notificationManager)
        notificationBuilder = buildNotification(
            context, notificationData.mTitle
                ?: "", notificationData.mMessage ?: "", notificationData.mSubtitle
                ?: "", createBroadcastIntent(context, notificationData), notificationData
        )
    }

    private fun setTextContent(notificationView: RemoteViews, notificationData: SMTNotificationData) {
        notificationView.setTextViewText(R.id.gif_title, notificationData.mTitle)
        notificationView.setTextViewText(R.id.gif_message, notificationData.mMessage)
    }
}
