// Stand-in for the SDK's message model (com.pritanor.android.notification.models, not in the
// tree): one push or inbox message as NotificationGenerator reads it from a payload, plus the
// state the SDK keeps for it. Fields are @JvmField because callers use both the field names and
// getMTrid()-style getters.
package com.pritanor.android.notification.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SMTNotificationData(
    @JvmField var mTrid: String = "",
    @JvmField var notificationId: Int = 0,
    @JvmField var mNotificationType: String? = null,
    @JvmField var mTitle: String? = null,
    @JvmField var mMessage: String? = null,
    @JvmField var mSubtitle: String? = null,
    @JvmField var mDeepLinkPath: String? = null,
    @JvmField var mMediaUrl: String? = null,
    @JvmField var mMediaLocalPath: String? = null,
    @JvmField var mPNMeta: String? = null,
    @JvmField var mSource: Int = 0,
    @JvmField var mIsScheduledPN: Int = 0,
    @JvmField var mSmtAttributePayload: HashMap<String, String>? = null,
    @JvmField var mCustomPayload: HashMap<String, String>? = null,
    @JvmField var mActionButtonList: ArrayList<SMTActionButtonData>? = null,
    @JvmField var mCarouselList: ArrayList<SMTCarouselItemData>? = null,
    @JvmField var mPublishedTimeStamp: Long = 0,
    @JvmField var mStatus: String = "unread",
    @JvmField var mIsForInbox: Boolean = false,
    @JvmField var mIsDownloadInProgress: Boolean = false
) : Parcelable {

    fun getMTrid(): String = mTrid

    fun getNotificationId(): Int = notificationId

    fun getMNotificationType(): String? = mNotificationType

    fun getMPNMeta(): String? = mPNMeta

    fun getMSource(): Int = mSource

    fun getMIsScheduledPN(): Int = mIsScheduledPN

    fun getMSmtAttributePayload(): HashMap<String, String>? = mSmtAttributePayload

    fun getMCustomPayload(): HashMap<String, String>? = mCustomPayload
}
