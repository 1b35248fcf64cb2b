// Stand-in for the SDK's inbox row base (com.pritanor.android.inbox.view.BaseInboxView, not in the
// tree): holds the row's message, shades unread rows, and on a tap marks the message read and
// opens the given deep link.
package com.pritanor.android.inbox.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.pritanor.android.inbox.InboxStore
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.NotificationUtils

abstract class BaseInboxView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        private val UNREAD_COLOR = Color.parseColor("#E8F0FE")
    }

    lateinit var mNotificationData: SMTNotificationData

    abstract fun setNotificationData(notification: SMTNotificationData)

    fun setData(notification: SMTNotificationData) {
        mNotificationData = notification
    }

    /**
     * Unread rows get a light blue background, read rows a white one.
     */
    fun setupCommonViews() {
        setBackgroundColor(if (mNotificationData.mStatus == InboxStore.STATUS_READ) Color.WHITE else UNREAD_COLOR)
    }

    fun setupBaseViews() {
        setupCommonViews()
    }

    fun handleClick(deepLink: String?) {
        openDeepLink(deepLink)
    }

    fun handleDeepLink(deepLink: String?) {
        openDeepLink(deepLink)
    }

    /**
     * Marks the message read; a null or empty link opens nothing.
     */
    fun openDeepLink(deepLink: String?) {
        if (mNotificationData.mStatus != InboxStore.STATUS_READ) {
            mNotificationData.mStatus = InboxStore.STATUS_READ
            InboxStore.setStatus(context, mNotificationData.mTrid, InboxStore.STATUS_READ)
            setupCommonViews()
        }
        if (!deepLink.isNullOrEmpty()) {
            NotificationUtils.handleDeeplink(context, deepLink, mNotificationData.mCustomPayload)
        }
    }
}
