/*
 * Shows one plain-text inbox message with up to three action buttons. The constructor inflates the
 * layout into this vertical LinearLayout; setNotificationData stores the record through the base
 * class, fills title, formatted timestamp and message, lays out the buttons, sets deep-link click
 * handlers and ends with setupCommonViews.
 */
package com.pritanor.android.inbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.pritanor.android.R
import com.pritanor.android.notification.models.SMTActionButtonData
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.DateUtils2

internal class InboxSimpleMessageView(context: Context, attrs: AttributeSet?) : BaseInboxView(context, attrs) {

    private lateinit var mView: View

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // With this as root, inflate attaches the layout and returns this view, so mView is this
        // view itself.
        mView = LayoutInflater.from(context).inflate(R.layout.inbox_simple_message_layout, this)

        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT

        )

        orientation = LinearLayout.VERTICAL

    }

    private fun hideActionViews() {
        // INVISIBLE rather than GONE keeps each slot's space, so a single button stays in the left
        // slot position.
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_left_action).visibility =
            View.INVISIBLE
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_middle_action).visibility =
            View.INVISIBLE
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_right_action).visibility =
            View.INVISIBLE
    }

    private fun setupActionButtons() {
        val actionButtonList = mNotificationData.mActionButtonList

        // With no buttons the whole action row is GONE, so the message takes no extra height.
        if (actionButtonList == null || actionButtonList.isEmpty()) {
            mView.findViewById<LinearLayout>(R.id.actionLayout).visibility = View.GONE
            return
        }

        mView.findViewById<LinearLayout>(R.id.actionLayout).visibility = View.VISIBLE
        // Hides all three slots first so a view bound again keeps no buttons from an earlier
        // message.
        hideActionViews()
        // Only the first three buttons are shown: left, middle and right
        var position = 0
        // For five buttons, items 1 to 3 fill the slots and items 4 and 5 only advance the
        // counter.
        mNotificationData.mActionButtonList?.forEach {
            position += 1
            when (position) {
                1 -> setActionButton(R.id.tv_simple_left_action, it)
                2 -> setActionButton(R.id.tv_simple_middle_action, it)
                3 -> setActionButton(R.id.tv_simple_right_action, it)
            }
        }
    }

    private fun setupClickListener() {
        // A tap anywhere on the message opens its main deep link; button taps use their own
        // listeners set in setActionButton.
        mView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openDeepLink(mNotificationData.mDeepLinkPath)
            }

        })
    }

    private fun populateContent() {
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_title).text =
            mNotificationData.mTitle
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_timestamp).text =
            DateUtils2.formatTimeStamp(mNotificationData.mPublishedTimeStamp)
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_message).text =
            mNotificationData.mMessage
    }

    override fun setNotificationData(notification: SMTNotificationData) {
        // The record must be stored first, since every later step reads mNotificationData.
        super.setData(notification)
        populateContent()
        setupActionButtons()
        setupClickListener()
        setupCommonViews()
    }

    private fun setActionButton(viewid: Int, actionData: SMTActionButtonData) {
        val textView = mView.findViewById<AppCompatTextView>(viewid)

        // If the layout lacks the given id, the button is skipped.
        textView?.let {
            it.text = actionData.actionName
            it.visibility = View.VISIBLE
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    openDeepLink(actionData.actionDeeplink)
                }

            })
        }
    }

}
