// Stand-in for the SDK's carousel state (com.pritanor.android.notification.carousel, not in the
// tree): the carousel message and the index of the item on show, carried in the notification's
// intents.
package com.pritanor.android.notification.carousel

import android.os.Parcelable
import com.pritanor.android.notification.models.SMTNotificationData
import kotlinx.parcelize.Parcelize

@Parcelize
class SMTCarouselSetup(val data: SMTNotificationData, var currentIndex: Int) : Parcelable {

    fun getTrid(): String = data.mTrid

    fun getNotificationId(): Int = data.notificationId

    fun getPNMeta(): String? = data.mPNMeta

    fun getSource(): Int = data.mSource

    fun getIsScheduledPN(): Int = data.mIsScheduledPN
}
