/*
 * Shows a list of ModelStringList entries as text rows, each bound by SimpleTextViewHolder with an
 * optional click callback.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.extensions.autoNotify
import braronix.com.braronix.models.ModelStringList
import braronix.com.braronix.viewholders.SimpleTextViewHolder
import kotlin.properties.Delegates

class TitleListAdapter(list: ArrayList<ModelStringList>, private val mContext: Context?, private var mOnClick: ((Int?, ArrayList<View>?, Any?) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor's list is stored by reference, not copied. autoNotify runs only when mList
     * is reassigned, with entries compared by plainText. refreshData and clear change the list in
     * place, so they do not trigger it.
     */
    private var mList: ArrayList<ModelStringList> by Delegates.observable(list) { _, old, new ->
        autoNotify(old, new) { o, n ->
            o.plainText == n.plainText
        }
    }

    /**
     * The list is replaced in place and, like clear(), notifies a full data set change.
     */
    fun refreshData(list: ArrayList<ModelStringList>) {
        // Copying first keeps the new items even when list is the same object as mList, which the
        // clear would otherwise empty.
        val items = ArrayList(list)
        mList.clear()
        mList.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SimpleTextViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_text, parent, false)
        )

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SimpleTextViewHolder -> {
                holder.setData(mList[position], mContext, mOnClick)
            }
        }
    }
}
