/*
 * Shows an inbox notification's carousel items in one of two layouts: a landscape form with one
 * item at a time, or a portrait form with two items side by side. setNotificationData resets the
 * state, inflates the layout that matches the notification type, binds the first items and then
 * calls refreshCarousel. refreshCarousel shows placeholder images first, then either loads the
 * local media bitmaps or starts one download and swaps in the real images when it finishes. The
 * arrow listeners move currentIndex around the list with wraparound, by one item in landscape and
 * by two in portrait. isPortrait decides which of the two lateinit views each helper touches.
 */
package com.pritanor.android.inbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.pritanor.android.R
import com.pritanor.android.media.ImageDownloader
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.NotificationType2
import com.pritanor.android.notification.models.SMTCarouselItemData
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.NotificationUtils

/**
 * Only the view picked by isPortrait is ever inflated, so every helper branches on that flag
 * before it touches portraitView or landscapeView.
 */
internal class InboxCarouselView(context: Context, attrs: AttributeSet?) :
    BaseInboxView(context, attrs) {

    /**
     * Index of the item shown in landscape, or of the left slot in portrait; the right slot holds
     * the next index, wrapping to 0.
     */
    private var currentIndex = 0

    /**
     * Chosen in setNotificationData; it must match whichever lateinit view was inflated, because
     * reading the other one throws UninitializedPropertyAccessException.
     */
    private var isPortrait = false
    private lateinit var portraitView: View
    private lateinit var landscapeView: View


    private fun hideLoadingProgress() {
        if (isPortrait) {
            portraitView.findViewById<ProgressBar>(R.id.left_loading_progressBar).visibility = View.GONE
            portraitView.findViewById<ProgressBar>(R.id.right_loading_progressBar).visibility = View.GONE
        } else
            landscapeView.findViewById<ProgressBar>(R.id.landscape_carouel_loading_progressBar).visibility = View.GONE
    }

    private fun showPreviousLandscapeItem() {
        clearDeepLinkPath()
        // Wraps backwards, so with 3 items, index 0 becomes 2.
        currentIndex = if (currentIndex==0) mNotificationData.mCarouselList!!.size - 1 else currentIndex - 1
        setLandscapeViewDetails(mNotificationData.mCarouselList!![currentIndex])
    }

    private fun showNextLandscapeItem() {
        clearDeepLinkPath()
        // Wraps forwards, so with 3 items, index 2 becomes 0.
        currentIndex = if (currentIndex==mNotificationData.mCarouselList!!.size - 1) 0 else currentIndex + 1
        setLandscapeViewDetails(mNotificationData.mCarouselList!![currentIndex])
    }

    private fun showPreviousPortraitItems() {
        // Kotlin's % keeps the sign of the dividend, so a negative result is shifted into range.
        // For example, with 5 items and index 0, -2 % 5 = -2, which becomes 3.
        var previousIndex = (currentIndex - 2) % mNotificationData.mCarouselList!!.size
        if (previousIndex < 0)
            previousIndex += mNotificationData.mCarouselList!!.size

        clearDeepLinkPath()
        // The right slot is the item after the left one and wraps to 0 past the end. With 5 items
        // and a left index of 4, the right index 5 becomes 0.
        var rightItemIndex = previousIndex + 1

        if (rightItemIndex >= mNotificationData.mCarouselList!!.size) {
            if (rightItemIndex == mNotificationData.mCarouselList!!.size) {
                rightItemIndex = 0
            }
        }
        currentIndex = previousIndex
        bindPortraitItems(mNotificationData.mCarouselList!![previousIndex], mNotificationData.mCarouselList!![rightItemIndex])
    }

    private fun showNextPortraitItems() {
        clearDeepLinkPath()
        // Moves forward by one page of two items. With 5 items, index 2 becomes 4 with its right
        // item wrapped to 0, and index 4 becomes 6 % 5 = 1 with its right item at 2.
        currentIndex = (currentIndex + 2) % mNotificationData.mCarouselList!!.size
        var rightItemIndex = currentIndex + 1
        if (rightItemIndex > mNotificationData.mCarouselList!!.size - 1) {
            rightItemIndex = 0
        }
        bindPortraitItems(mNotificationData.mCarouselList!![currentIndex], mNotificationData.mCarouselList!![rightItemIndex])
    }

    private fun setLandscapeClickListener() {
       landscapeView.setOnClickListener(object : OnClickListener {
           override fun onClick(p0: View?) {
               // Reads mNotificationData when the click happens, not when the listener is set, so
               // a later swap of the data after a download is picked up.
               handleClick(mNotificationData.mDeepLinkPath)
           }
       })
    }

    private fun inflateLandscapeView() {
        // With a root given and no attachToRoot flag, inflate attaches the layout to this view and
        // returns the root, so landscapeView is this view itself.
        landscapeView = (LayoutInflater.from(context).inflate(R.layout.inbox_carousel_landscape_layout, this))
        setupCommonViews()
        setLandscapeClickListener()
        landscapeView.findViewById<TextView>(R.id.tv_landscape_carousel_title).text = mNotificationData.mTitle
        landscapeView.findViewById<TextView>(R.id.tv_landscape_carousel_content).text = mNotificationData.mMessage
        landscapeView.findViewById<TextView>(R.id.tv_landscape_carousel_time).text = NotificationUtils.formatTimestamp(mNotificationData.mPublishedTimeStamp)
        // Landscape binds a single item, and setLandscapeViewDetails also shows its image and
        // texts.
        setLandscapeViewDetails(mNotificationData.mCarouselList!![currentIndex])
        // The arrows only do something when there is more than one item to cycle through;
        // otherwise they are disabled.
        if (mNotificationData.mCarouselList!!.size > 1) {
            landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_left_arrow).setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    showPreviousLandscapeItem()
                }

            })

            landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_right_arrow).setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    showNextLandscapeItem()
                }

            })
        } else {
            landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_left_arrow).isEnabled = false
            landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_right_arrow).isEnabled = false

        }
    }

    private fun inflatePortraitView() {
        // As with the landscape case, the returned view is this view, with the portrait layout
        // attached.
        portraitView = (LayoutInflater.from(context).inflate(R.layout.inbox_carousel_portrait_layout, this))
        setupCommonViews()
        portraitView.findViewById<TextView>(R.id.tv_portrait_carousel_title).text = mNotificationData.mTitle
        portraitView.findViewById<TextView>(R.id.tv_portrait_carousel_content).text = mNotificationData.mMessage
        portraitView.findViewById<TextView>(R.id.tv_portrait_carousel_time).text = NotificationUtils.formatTimestamp(mNotificationData.mPublishedTimeStamp)
        // Both slots are bounds-checked. With a single item the right slot is null, and
        // bindPortraitItems then hides it.
        val leftItem = if (currentIndex < mNotificationData.mCarouselList!!.size) mNotificationData.mCarouselList!![currentIndex] else null
        val rightItem = if (currentIndex + 1 < mNotificationData.mCarouselList!!.size) mNotificationData.mCarouselList!![currentIndex + 1] else null
        bindPortraitItems(leftItem, rightItem)

        // The arrows only page when there are more than two items, because two items already fill
        // both slots.
        if (mNotificationData.mCarouselList!!.size > 2) {
            portraitView.findViewById<ImageView>(R.id.iv_portrait_left_carousel_arrow).setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    showPreviousPortraitItems()
                }

            })

            portraitView.findViewById<ImageView>(R.id.iv_portrait_right_carousel_arrow).setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    showNextPortraitItems()
                }

            })
        } else {
            portraitView.findViewById<ImageView>(R.id.iv_portrait_left_carousel_arrow).isEnabled = false
            portraitView.findViewById<ImageView>(R.id.iv_portrait_right_carousel_arrow).isEnabled = false

        }
    }

    private fun showLoadingProgress() {
        if (isPortrait) {
            portraitView.findViewById<ProgressBar>(R.id.left_loading_progressBar).visibility = View.VISIBLE
            portraitView.findViewById<ProgressBar>(R.id.right_loading_progressBar).visibility = View.VISIBLE
        } else
            landscapeView.findViewById<ProgressBar>(R.id.landscape_carouel_loading_progressBar).visibility = View.VISIBLE
    }

    private fun setLandscapeViewDetails(carouselItemdata: SMTCarouselItemData) {
        // Real bitmaps are loaded only when every item in the list has a local path. Otherwise the
        // placeholder icon is shown.
        loadCarouselImages(areAllMediaAvailable(), carouselItemdata, null)
        landscapeView.findViewById<TextView>(R.id.tv_landscape_carousel_image_title).text = carouselItemdata.imgTitle
        landscapeView.findViewById<TextView>(R.id.tv_landscape_carousel_image_description).text = carouselItemdata.imgMsg

    }


    override fun setNotificationData(notification: SMTNotificationData) {
        // The state is reset before setData so that the index and orientation from a previously
        // bound notification do not carry over.
        currentIndex = 0
        isPortrait = false
        setData(notification)
        // With a null or empty list nothing is inflated or refreshed. The method logs and returns,
        // and the lateinit views stay unset.
        if (mNotificationData.mCarouselList != null && (mNotificationData.mCarouselList)!!.size > 0) {
            if (notification.mNotificationType == NotificationType2.CAROUSEL_PORTRAIT.getType()) {
                isPortrait = true
                inflatePortraitView()
            } else {
                isPortrait = false
                inflateLandscapeView()
            }
        } else {
            SMTLogger.e("SMTInboxCarouselView", "No carousel item to display")
            return
        }
        // This runs only after a layout has been inflated, because refreshCarousel and its helpers
        // touch the view chosen by isPortrait.
        refreshCarousel()

    }


    private fun requestNotificationDownload() {
        mNotificationData.mIsForInbox = true
        // The flag on the notification object stops a second download from starting while one is
        // still running for the same data.
        if (!mNotificationData.mIsDownloadInProgress) {
            mNotificationData.mIsDownloadInProgress = true
            // Keeps the object the request was made for, so its flag can be cleared even if
            // mNotificationData is replaced before the callback runs.
            val requestedData = mNotificationData

            ImageDownloader().downloadMedia(context, mNotificationData, object : ImageDownloader.DownloadCallback {
                override fun onDownloadFailed(notification: SMTNotificationData) {
                    requestedData.mIsDownloadInProgress = false
                    // The view updates only when the result belongs to the notification it still
                    // shows, compared by mTrid.
                    if (notification.mTrid == mNotificationData.mTrid) {
                        hideLoadingProgress()
                        mNotificationData.mIsDownloadInProgress = false
                    }
                }

                override fun onDownloadSuccess(notification: SMTNotificationData) {
                    requestedData.mIsDownloadInProgress = false
                    if (notification.mTrid == mNotificationData.mTrid) {
                        mNotificationData.mIsDownloadInProgress = false
                        // Adopts the notification returned by the downloader, which is expected to
                        // carry the local media paths that loadCarouselImages(true, …) needs.
                        mNotificationData = notification
                        // getCarouselItemPair returns null on an mTrid mismatch, so both items can
                        // be null here. In that case loadCarouselImages draws nothing.
                        val pair = getCarouselItemPair(notification)
                        loadCarouselImages(true, pair?.first, pair?.second)
                        hideLoadingProgress()
                    }
                }


            })
        }
    }


    private fun refreshCarousel() {
        val carouselItemData = getCarouselItemPair(mNotificationData)
        if (carouselItemData != null) {
            // Placeholders go in first, so the slots are never empty while media is checked or
            // downloaded.
            loadCarouselImages(false, carouselItemData.first, carouselItemData.second)
        }
        if (!areAllMediaAvailable()) {
            showLoadingProgress()
            // The progress bar stays visible until a download callback hides it.
            requestNotificationDownload()
        } else {
            if (carouselItemData != null) {
                loadCarouselImages(true, carouselItemData.first, carouselItemData.second)
            }
            hideLoadingProgress()
        }
    }

    private fun clearDeepLinkPath() {
        // Passes null to handleClick, and both arrow paths call it before they change items.
        handleClick(null)
    }

    private fun areAllMediaAvailable(): Boolean {
        // A null list counts as available, and any item with a null or empty mMediaLocalPath makes
        // the result false.
        if (mNotificationData.mCarouselList != null) {
            var isAllMediaAvailable = true
            for (carousel in mNotificationData.mCarouselList!!) {
                if (carousel.mMediaLocalPath.isNullOrEmpty()) {
                    isAllMediaAvailable = false
                    break
                }
            }
            return isAllMediaAvailable
        } else {
            return true
        }
    }

    private fun bindPortraitClickListeners(leftItem: SMTCarouselItemData?, rightItem: SMTCarouselItemData?) {
        // A tap anywhere on the view uses the notification's deep link, and the two item layouts
        // use their own item's link.
        portraitView.setOnClickListener(object : OnClickListener {
            override fun onClick(p0: View?) {
                handleClick(mNotificationData.mDeepLinkPath)
            }

        })
        if (leftItem != null)
            portraitView.findViewById<LinearLayout>(R.id.ll_portrait_left_item_layout).setOnClickListener(LeftItemClickListener(leftItem, this))

        if (rightItem != null)
            portraitView.findViewById<LinearLayout>(R.id.ll_portrait_right_carousel_layout).setOnClickListener(RightItemClickListener(rightItem, this))
    }

    private fun bindPortraitItems(leftItem: SMTCarouselItemData?, rightItem: SMTCarouselItemData?) {
        bindPortraitClickListeners(leftItem, rightItem)
        // Images and texts are bound together for both slots; a null item leaves its slot's text
        // unchanged.
        loadCarouselImages(areAllMediaAvailable(), leftItem, rightItem)
        if (leftItem != null) {
            portraitView.findViewById<TextView>(R.id.tv_portrait_left_carousel_title).text = leftItem.imgTitle
            portraitView.findViewById<TextView>(R.id.tv_portrait_left_carousel_content).text = leftItem.imgMsg
        }

        if (rightItem != null) {
            portraitView.findViewById<TextView>(R.id.tv_portrait_right_carousel_title).text = rightItem.imgTitle
            portraitView.findViewById<TextView>(R.id.tv_portrait_right_carousel_content).text = rightItem.imgMsg
        }

        if (rightItem == null)
            // INVISIBLE rather than GONE, so the left slot keeps its place and width.
            portraitView.findViewById<LinearLayout>(R.id.ll_portrait_right_carousel_layout).visibility = View.INVISIBLE
        else
            portraitView.findViewById<LinearLayout>(R.id.ll_portrait_right_carousel_layout).visibility = View.VISIBLE
    }

    private fun getCarouselItemPair(notification: SMTNotificationData): Pair<SMTCarouselItemData?, SMTCarouselItemData?>? {
        // Returns null when the given notification is not the one bound here, so stale download
        // results are ignored.
        if (notification.mTrid == mNotificationData.mTrid) {
            val leftItem = mNotificationData.mCarouselList?.get(currentIndex)
            var rightItem: SMTCarouselItemData? = null
            if (isPortrait) {
                if (mNotificationData.mCarouselList!!.size > 1) {
                    // The right item wraps around, so with 3 items and index 2 it is item 0. In
                    // landscape the right item is always null.
                    rightItem = mNotificationData.mCarouselList!![(currentIndex + 1) % mNotificationData.mCarouselList!!.size]
                }
            }

            return Pair(leftItem, rightItem)
        }

        return null
    }

    /**
     * When isDownloadSuccess is true, each non-null item must have a non-null mMediaLocalPath, or
     * the !! throws a NullPointerException.
     */
    private fun loadCarouselImages(isDownloadSuccess: Boolean, leftItemData: SMTCarouselItemData?, rightItemData: SMTCarouselItemData?) {
        if (isDownloadSuccess) {
            if (isPortrait) {
                if (leftItemData != null) {
                    portraitView.findViewById<ImageView>(R.id.iv_portrait_left_carousel_image).setImageBitmap(NotificationUtils.loadBitmapFromPath(leftItemData.mMediaLocalPath!!))
                }
                if (rightItemData != null) {
                    portraitView.findViewById<ImageView>(R.id.iv_portrait_right_carousel_image).setImageBitmap(NotificationUtils.loadBitmapFromPath(rightItemData.mMediaLocalPath!!))
                }

            } else {
                if (leftItemData != null)
                    landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_image).setImageBitmap(NotificationUtils.loadBitmapFromPath(leftItemData.mMediaLocalPath!!))
            }
        } else {
            // In the placeholder branch the item arguments are ignored, and every image slot of
            // the current layout gets the configured placeholder icon.
            val options = NotificationUtils.getNotificationOptions(context)
            if (isPortrait) {
                portraitView.findViewById<ImageView>(R.id.iv_portrait_left_carousel_image).setImageBitmap(NotificationUtils.getBitmapFromIcon(context, options.placeHolderIcon))
                portraitView.findViewById<ImageView>(R.id.iv_portrait_right_carousel_image).setImageBitmap(NotificationUtils.getBitmapFromIcon(context, options.placeHolderIcon))
            } else
                landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_image).setImageBitmap(NotificationUtils.getBitmapFromIcon(context, options.placeHolderIcon))
        }
    }


}



    /**
     * Forwards a tap on the left portrait slot to the carousel view's handleClick with the deep
     * link of the item bound when the listener was made. bindPortraitItems replaces it on each
     * page change.
     */
    private class LeftItemClickListener(
        val item: SMTCarouselItemData, val inboxCarouselView: InboxCarouselView) : View.OnClickListener {

        override fun onClick(p0: View?) {
            inboxCarouselView.handleClick(item.mDeepLinkPath)
        }
    }

    /**
     * The right-slot counterpart of LeftItemClickListener. It holds the item bound at creation and
     * passes that item's mDeepLinkPath to handleClick.
     */
    private class RightItemClickListener(
        val item: SMTCarouselItemData, val inboxCarouselView: InboxCarouselView) : View.OnClickListener {

        override fun onClick(p0: View?) {
            inboxCarouselView.handleClick(item.mDeepLinkPath)
        }
    }
