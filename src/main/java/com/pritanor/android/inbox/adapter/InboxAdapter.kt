/*
 * Feeds a RecyclerView from a mutable list of notification records. getItemViewType maps each
 * record's notification type to a view type code, onCreateViewHolder builds the matching custom
 * view and holder, and onBindViewHolder hands the record to that holder. Until setMessages is
 * called the count is zero, and removeItem, getItem and updateStatus bounds-check rows against the
 * same list.
 */
package com.pritanor.android.inbox.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pritanor.android.inbox.viewholder.AudioViewHolder
import com.pritanor.android.inbox.viewholder.BigImageViewHolder
import com.pritanor.android.inbox.viewholder.CarouselViewHolder2
import com.pritanor.android.inbox.viewholder.GifViewHolder
import com.pritanor.android.inbox.viewholder.NotificationViewHolder
import com.pritanor.android.inbox.viewholder.SimpleViewHolder
import com.pritanor.android.inbox.view.AudioView
import com.pritanor.android.inbox.view.InboxCarouselView
import com.pritanor.android.inbox.view.InboxGifMessageView
import com.pritanor.android.inbox.view.InboxImageMessageView
import com.pritanor.android.inbox.view.InboxSimpleMessageView
import com.pritanor.android.notification.NotificationType2
import com.pritanor.android.notification.models.SMTNotificationData

internal class InboxAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held by reference, so changes the caller makes to this list appear here without any notify
     * call.
     */
    private var messages: MutableList<SMTNotificationData>? = null

    private val SIMPLE_VIEW_TYPE = 1
    private val BIG_IMAGE_VIEW_TYPE = 2
    private val AUDIO_VIEW_TYPE = 3
    private val CAROUSEL_LANDSCAPE_VIEW_TYPE = 4
    private val CAROUSEL_PORTRAIT_VIEW_TYPE = 5
    private val GIF_VIEW_TYPE = 6


    /**
     * Does not notify the adapter; the caller must refresh it after replacing the list.
     */
    fun setMessages(messages: MutableList<SMTNotificationData>) {
        this.messages = messages
    }

    fun removeItem(rowNo: Int) {
        messages?.let {
            // Rows outside 0..size-1, such as -1, are ignored rather than throwing.
            if (rowNo > -1 && rowNo < it.size) {
                it.removeAt(rowNo)
                notifyItemRemoved(rowNo)
            }
        }
    }

    override fun getItemCount(): Int {
        messages?.let {
            return it.size
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null list or an unknown type value both give the simple layout; the inner return
        // leaves the function from inside let.
        return messages?.get(position)?.let {
            val notificationType = it.mNotificationType
            return when (notificationType) {
                NotificationType2.SIMPLE.value() -> SIMPLE_VIEW_TYPE
                NotificationType2.BIG_IMAGE.value() -> BIG_IMAGE_VIEW_TYPE
                NotificationType2.AUDIO.value() -> AUDIO_VIEW_TYPE
                NotificationType2.GIF.value() -> GIF_VIEW_TYPE
                NotificationType2.CAROUSEL_LANDSCAPE.value() -> CAROUSEL_LANDSCAPE_VIEW_TYPE
                NotificationType2.CAROUSEL_PORTRAIT.value() -> CAROUSEL_PORTRAIT_VIEW_TYPE
                else -> SIMPLE_VIEW_TYPE
            }

        } ?: SIMPLE_VIEW_TYPE

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        messages?.let {
            // The cast requires each holder from onCreateViewHolder to be a
            // NotificationViewHolder, otherwise it throws ClassCastException.
            val notificationViewHolder = holder as NotificationViewHolder
            notificationViewHolder.bindData(it[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SIMPLE_VIEW_TYPE -> SimpleViewHolder(InboxSimpleMessageView(context, null), context)
            BIG_IMAGE_VIEW_TYPE -> BigImageViewHolder(
                InboxImageMessageView(context, null),
                context
            )
            AUDIO_VIEW_TYPE -> AudioViewHolder(AudioView(context, null), context)
            // Landscape and portrait carousel types share one holder and view class.
            CAROUSEL_LANDSCAPE_VIEW_TYPE, CAROUSEL_PORTRAIT_VIEW_TYPE -> CarouselViewHolder2(
                InboxCarouselView(context, null),
                context
            )
            GIF_VIEW_TYPE -> GifViewHolder(InboxGifMessageView(context, null), context)
            else -> SimpleViewHolder(InboxSimpleMessageView(context, null), context)
        }
    }

    /**
     * Gives null for a missing list or an out-of-range row, so a position like -1 returns null
     * instead of throwing.
     */
    fun getItem(rowNo: Int): SMTNotificationData? {
        if (messages != null && rowNo > -1 && rowNo < messages!!.size)
            return messages?.get(rowNo)

        return null
    }

    /**
     * Edits the record in place without notifying, so the row shows the old status until it is
     * bound again.
     */
    fun updateStatus(rowNo: Int, status: String) {
        if (messages != null && rowNo > -1 && rowNo < messages!!.size) {
            messages!![rowNo].mStatus = status
        }
    }

    fun getMessages(): MutableList<SMTNotificationData>? {
        return messages
    }


}
