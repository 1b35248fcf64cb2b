// Stand-in for the SDK's inbox view holders (com.pritanor.android.inbox.viewholder, not in the
// tree): NotificationViewHolder and the one InboxAdapter makes for each message type. Each binds
// its message to its BaseInboxView row.
package com.pritanor.android.inbox.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.pritanor.android.inbox.view.BaseInboxView
import com.pritanor.android.notification.models.SMTNotificationData

open class NotificationViewHolder(protected val inboxView: BaseInboxView, val context: Context) :
    RecyclerView.ViewHolder(inboxView) {

    open fun bindData(data: SMTNotificationData) {
        inboxView.setNotificationData(data)
    }
}

class SimpleViewHolder(view: BaseInboxView, context: Context) : NotificationViewHolder(view, context)

class BigImageViewHolder(view: BaseInboxView, context: Context) : NotificationViewHolder(view, context)

class GifViewHolder(view: BaseInboxView, context: Context) : NotificationViewHolder(view, context)

class AudioViewHolder(view: BaseInboxView, context: Context) : NotificationViewHolder(view, context)

/**
 * InboxCarouselView inflates its layout on each bind, so the previous one is removed first.
 */
class CarouselViewHolder2(view: BaseInboxView, context: Context) : NotificationViewHolder(view, context) {

    override fun bindData(data: SMTNotificationData) {
        inboxView.removeAllViews()
        super.bindData(data)
    }
}
