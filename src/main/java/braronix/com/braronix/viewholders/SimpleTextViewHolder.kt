/*
 * Renders one entry of a string list as either a heading or a tappable row. The entry's isheading
 * flag picks the text size, the colour and whether the row responds to clicks. The title is always
 * set as HTML.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.extensions.setHtmlText
import braronix.com.braronix.models.ModelStringList

class SimpleTextViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

    private val TAG = SimpleTextViewHolder::class.java.simpleName!!
    private val mRow = mView.findViewById(R.id.row) as FrameLayout
    private val mValueText = mView.findViewById(R.id.title) as AppCompatTextView


    fun setData(value: ModelStringList, context: Context?, onClick: ((index: Int, view: ArrayList<View>?, data: Any) -> Unit)? = null) {
        if (context != null) {
            if (value.isheading) {
                // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX
                // to avoid scaling it a second time.
                mValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_24sp))
                mValueText.setTextColor(ContextCompat.getColor(context, R.color.title_color))
                // Clearing the listener matters because a recycled holder may still carry one from
                // an earlier non-heading row.
                mRow.setOnClickListener(null)
            } else {
                mValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_16sp))
                mValueText.setTextColor(ContextCompat.getColor(context, R.color.dark_sub_title_color))
                // The callback gets index 1, a null view list and the entry; with no callback
                // supplied, a tap does nothing.
                mRow.setOnClickListener { onClick?.invoke(1, null, value) }
            }
        }
        // This runs even when the context is null, in which case the size, colour and click
        // handling are left from the last bind.
        mValueText.setHtmlText(value.title)
    }


}
