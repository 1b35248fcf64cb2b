// Part of the stand-in for the SDK's carousel notifications (com.pritanor.android.notification
// .carousel, not in the tree): the shared work of CarouselLandscapeNotification and
// CarouselPortraitNotification. A BigPictureStyle notification shows the current item(s), with
// Previous/Next actions to page and a tap that opens the item's deep link. The items' media stay
// in the cache when the notification goes: the inbox shows the message with them.
package com.pritanor.android.notification.carousel

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.pritanor.android.event.EventTracker
import com.pritanor.android.media.ImageDownloader
import com.pritanor.android.notification.BaseNotification
import com.pritanor.android.notification.NotificationType
import com.pritanor.android.notification.StandardNotification
import com.pritanor.android.notification.models.SMTCarouselItemData
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.NotificationUtils
import java.lang.ref.WeakReference

abstract class CarouselNotification(private val contextRef: WeakReference<Context>) : BaseNotification() {

    companion object {
        private const val SETUP_KEY = "com.pritanor.android.CAROUSEL_SET_UP_KEY"
        private const val CLICKED_KEY = "carouselItemClicked"

        /**
         * carouselItemClicked values; SMTPNActionReceiver acts only on values above 0.
         */
        private const val PREVIOUS = 1
        private const val NEXT = 2
        private const val OPEN = 3
    }

    /**
     * How many items one page shows.
     */
    protected abstract val itemsPerPage: Int

    fun show(data: SMTNotificationData) {
        val context = contextRef.get() ?: return
        ImageDownloader().downloadMedia(context, data, object : ImageDownloader.DownloadCallback {
            override fun onDownloadSuccess(notification: SMTNotificationData) {
                post(context, SMTCarouselSetup(notification, 0))
            }

            // Items without a file show the placeholder icon.
            override fun onDownloadFailed(notification: SMTNotificationData) {
                post(context, SMTCarouselSetup(notification, 0))
            }
        })
    }

    fun onCarouselItemClick(clickedIndex: Int, setup: SMTCarouselSetup) {
        val context = contextRef.get() ?: return
        val items = setup.data.mCarouselList.orEmpty()
        if (items.isEmpty()) return
        when (clickedIndex) {
            PREVIOUS, NEXT -> {
                val step = if (clickedIndex == NEXT) itemsPerPage else -itemsPerPage
                setup.currentIndex = Math.floorMod(setup.currentIndex + step, items.size)
                post(context, setup)
            }
            OPEN -> {
                val data = setup.data
                val link = items[setup.currentIndex].mDeepLinkPath.takeUnless { it.isNullOrEmpty() } ?: data.mDeepLinkPath ?: ""
                EventTracker.getInstance(context).recordNotificationClick(data.mTrid, data.mPNMeta, link, data.mSource,
                    data.mSmtAttributePayload ?: HashMap(), data.mIsScheduledPN)
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(data.notificationId)
                NotificationUtils.handleDeeplink(context, link, data.mCustomPayload)
            }
        }
    }

    private fun post(context: Context, setup: SMTCarouselSetup) {
        val data = setup.data
        val items = data.mCarouselList.orEmpty()
        if (items.isEmpty()) {
            data.mNotificationType = NotificationType.SIMPLE.getType()
            StandardNotification().show(context, data)
            return
        }
        val shown = (0 until itemsPerPage).map { items[(setup.currentIndex + it) % items.size] }.distinct()
        val builder = buildNotification(context, data.mTitle ?: "", data.mMessage ?: "", data.mSubtitle ?: "",
            carouselIntent(context, setup, OPEN), data)
            .setOnlyAlertOnce(true)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture(context, shown))
                .setSummaryText(shown.joinToString(" | ") { it.imgTitle ?: "" }))
        if (items.size > itemsPerPage) {
            builder.addAction(0, "Previous", carouselIntent(context, setup, PREVIOUS))
            builder.addAction(0, "Next", carouselIntent(context, setup, NEXT))
        }
        post(context, builder, data.notificationId)
    }

    /**
     * The items' images side by side, at the height of the tallest.
     */
    private fun picture(context: Context, items: List<SMTCarouselItemData>): Bitmap {
        val placeholderIcon = NotificationUtils.getNotificationOptions(context).placeHolderIcon
        val images = items.map { item ->
            item.mMediaLocalPath?.let { NotificationUtils.loadBitmapFromPath(it) }
                ?: NotificationUtils.getPlaceholderBitmap(context, placeholderIcon)
        }
        if (images.size == 1) return images[0]
        val height = images.maxOf { it.height }
        val widths = images.map { it.width * height / it.height }
        val picture = Bitmap.createBitmap(widths.sum(), height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        var left = 0
        images.forEachIndexed { i, image ->
            canvas.drawBitmap(image, null, Rect(left, 0, left + widths[i], height), null)
            left += widths[i]
        }
        return picture
    }

    private fun carouselIntent(context: Context, setup: SMTCarouselSetup, clicked: Int): PendingIntent {
        val extras = Bundle()
        extras.putInt(CLICKED_KEY, clicked)
        extras.putParcelable(SETUP_KEY, setup)
        return receiverIntent(context, null, setup.data, extras)
    }
}
