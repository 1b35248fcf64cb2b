/*
 * Shows an inbox image message: title, timestamp, text, up to three action buttons and one image.
 * setNotificationData stores the message and binds each part. The image view first gets the
 * placeholder icon. It then gets the decoded local file, either at once or after ImageDownloader
 * finishes while a progress bar shows. Download callbacks change the view only if it still holds a
 * message with the same mTrid. Taps on the card and on each action button go to handleDeepLink
 * with that item's deep link.
 */
package com.pritanor.android.inbox.view

import android.content.Context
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
import com.pritanor.android.notification.models.SMTActionButtonData
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.NotificationUtils

internal class InboxImageMessageView(context: Context, attrs: AttributeSet?) :
    BaseInboxView(context, attrs) {

    private lateinit var view: View

    init {
        initViews()
    }

    /**
     * Initialization
     */

    private fun initViews() {
        view = LayoutInflater.from(context)
            .inflate(R.layout.inbox_image_message_layout, this)
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Buttons are placed by position: the first three fill left, middle and right, and any further
     * ones are ignored. Unused slots stay INVISIBLE so the row keeps its layout; for example, two
     * buttons fill left and middle.
     */
    private fun bindActionButtons() {
        if (mNotificationData.mActionButtonList.isNullOrEmpty()) {
            view.findViewById<LinearLayout>(R.id.image_action_layout).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.image_action_layout).visibility = View.VISIBLE
            var count = 0
            // Resets slots that a previous message left visible before rebinding.
            hideActionButtons()
            mNotificationData.mActionButtonList?.forEach { actionButton ->
                ++count
                when (count) {
                    1 -> {
                        bindActionButton(R.id.tv_image_left_action, actionButton)
                    }
                    2 -> {
                        bindActionButton(R.id.tv_image_middle_action, actionButton)
                    }
                    3 -> {
                        bindActionButton(R.id.tv_image_right_action, actionButton)
                    }
                }
            }
        }
    }

    private fun bindContent() {
        view.findViewById<AppCompatTextView>(R.id.tv_image_title).text = mNotificationData.mTitle
        view.findViewById<AppCompatTextView>(R.id.tv_image_timestamp).text =
            NotificationUtils.formatTimestamp(mNotificationData.mPublishedTimeStamp)
        view.findViewById<AppCompatTextView>(R.id.tv_image_message).text =
            mNotificationData.mMessage
    }

    /**
     * Progress Bar.
     */

    private fun showProgressBar() {
        view.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        view.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
    }

    /**
     * Bitmap set
     */

    private fun setBitmapImage(isImageDownloadSuccess: Boolean) {
        // Callers pass true only when mMediaLocalPath is non-empty or after a successful download,
        // since the path is read with !!.
        if (isImageDownloadSuccess) {
            findViewById<AppCompatImageView>(R.id.iv_image_view).setImageBitmap(
                NotificationUtils.getBitmapFromPath(mNotificationData.mMediaLocalPath!!)
            )
        } else {
            with(NotificationUtils.getNotificationOptions(context)) {
                findViewById<AppCompatImageView>(R.id.iv_image_view).setImageBitmap(
                    NotificationUtils.getPlaceholderBitmap(context, placeHolderIcon)
                )
            }
        }
    }

    /**
     * Download and setup media
     */


    private fun setupMedia() {
        // Shows the placeholder first, so an image from a previously bound message does not
        // linger.
        setBitmapImage(false)
        if (mNotificationData.mMediaLocalPath.isNullOrEmpty()) {
            showProgressBar()
            downloadMedia()
        } else {
            hideProgressBar()
            setBitmapImage(true)
        }
    }

    /**
     * setData comes first because every later step reads mNotificationData.
     */
    override fun setNotificationData(notification: SMTNotificationData) {
        setData(notification)
        bindContent()
        bindActionButtons()
        setClickListeners()
        setupBaseViews()
        setupMedia()
    }

    private fun downloadMedia() {
        mNotificationData.mIsForInbox = true
        // The in-progress flag lives on the data object, so rebinding the same message
        // mid-download starts no second download.
        if (!mNotificationData.mIsDownloadInProgress) {
            mNotificationData.mIsDownloadInProgress = true
            // Captured so the flag is cleared on the requesting object, even if the view has been
            // rebound since.
            val requestData = mNotificationData
            ImageDownloader().download(context, mNotificationData,
                object : ImageDownloader.DownloadCallback {
                    override fun onSuccess(notificationData: SMTNotificationData) {
                        requestData.mIsDownloadInProgress = false
                        // Only a view still bound to the same mTrid is updated. A recycled view
                        // now showing another message ignores the result.
                        if (notificationData.mTrid == mNotificationData.mTrid) {
                            hideProgressBar()
                            // The returned object replaces the bound data, so setBitmapImage reads
                            // the local path from it.
                            mNotificationData = notificationData
                            setBitmapImage(true)
                        }
                    }

                    override fun onFailure(notificationData: SMTNotificationData) {
                        requestData.mIsDownloadInProgress = false
                        if (notificationData.mTrid == mNotificationData.mTrid) {
                            hideProgressBar()
                        }
                    }
                })
        }
    }

    /**
     * Event listeners
     */

    private fun setClickListeners() {
        view.setOnClickListener { handleDeepLink(mNotificationData.mDeepLinkPath) }
    }

    /**
     * Utils
     */

    private fun bindActionButton(viewId: Int, actionButton: SMTActionButtonData) {
        val button = view.findViewById<AppCompatTextView>(viewId)
        // Does nothing when the layout has no view with that id.
        button?.let { outerButton ->
            outerButton.text = actionButton.actionName
            outerButton.visibility = View.VISIBLE
            outerButton.setOnClickListener { handleDeepLink(actionButton.actionDeeplink) }
        }
    }

    private fun hideActionButtons() {
        view.findViewById<AppCompatTextView>(R.id.tv_image_left_action).visibility = View.INVISIBLE
        view.findViewById<AppCompatTextView>(R.id.tv_image_middle_action).visibility = View.INVISIBLE
        view.findViewById<AppCompatTextView>(R.id.tv_image_right_action).visibility = View.INVISIBLE
    }
}
