/*
 * Feeds a RecyclerView with rows inflated from row_app_only_deals, each held by an
 * AppOnlyDealsListViewHolder. Every row gets the same mData object with its own position, the
 * context and the click callback.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.viewholders.AppOnlyDealsListViewHolder

class DealOfDayListAdapter(
    private var mData: Object?,
    private var mContext: Context,
    private var mOnClick: ((pos: Int?, viewsToAnimate: ArrayList<View>?, data: Any?) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG: String = DealOfDayListAdapter::class.java.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_app_only_deals, parent, false)
        return AppOnlyDealsListViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Five rows are shown whatever mData holds, even when it is null.
        return 5
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AppOnlyDealsListViewHolder -> {
                // A null mData leaves each inflated row unbound.
                mData?.let {
                    holder.setData(position, it, mContext, mOnClick)
                }
            }
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
