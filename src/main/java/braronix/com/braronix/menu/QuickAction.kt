/*
 * Builds a popup menu: a white, focusable PopupWindow whose content is one LinearLayout of
 * TextView rows. Each added ActionItem becomes a row that holds its position and id. A tap passes
 * both to the listener set through setOnActionItemClickListener, then dismisses the popup. show
 * drops it below its anchor and dims what lies behind.
 */
package braronix.com.braronix.menu

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import braronix.com.braronix.extensions.dimBehind

/**
 * Popup list of [ActionItem]s shown under an anchor view; a tap reports the item and closes it.
 */
class QuickAction(private val context: Context, orientation: Int) : PopupWindow(context) {

    interface OnActionItemClickListener {
        fun onItemClick(source: QuickAction, pos: Int, actionId: Int)
    }

    private val mTrack = LinearLayout(context)
    private var mListener: OnActionItemClickListener? = null
    private var mItemCount = 0

    init {
        // Only the value 1 gives a vertical track; any other value, 0 included, gives a horizontal
        // one.
        mTrack.orientation = if (orientation == VERTICAL) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        contentView = mTrack
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, android.R.color.white)))
        isFocusable = true
        isOutsideTouchable = true
    }

    fun addActionItem(action: ActionItem) {
        // The position is the count of rows added before this one, so the first row reports pos 0
        // and the third reports pos 2.
        val pos = mItemCount++
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val row = TextView(context).apply {
            text = action.title
            setTextColor(action.color)
            compoundDrawablePadding = padding
            setCompoundDrawablesWithIntrinsicBounds(action.icon, null, null, null)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding * 2, padding)
            setOnClickListener {
                // With no listener set, a tap only dismisses the popup.
                mListener?.onItemClick(this@QuickAction, pos, action.actionId)
                dismiss()
            }
        }
        mTrack.addView(row)
    }

    fun setOnActionItemClickListener(listener: OnActionItemClickListener) {
        mListener = listener
    }

    fun show(anchor: View) {
        showAsDropDown(anchor)
        dimBehind()
    }

    companion object {
        const val VERTICAL = 1
    }
}
