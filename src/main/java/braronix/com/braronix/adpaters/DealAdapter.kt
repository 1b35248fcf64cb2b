/*
 * Lists DealObject items in rows inflated from row_app_only_deals. AppOnlyDealsViewHolder.setData
 * shows each deal and wires up the click callback.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.response.Category.DealObject
import braronix.com.braronix.viewholders.AppOnlyDealsViewHolder

/**
 * mData keeps the caller's list reference, so items added or removed there change getItemCount.
 * The adapter itself never issues a notify call.
 */
class DealAdapter(
    private val mData: ArrayList<DealObject>,
    context: Context,
    onClick: Function3<Int?, java.util.ArrayList<View>?, Any?, Unit>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = HomeProductsAdapter::class.java.simpleName

    private var mContext: Context? = context
    private var mOnClick: Function3<Int?, java.util.ArrayList<View>?, Any?, Unit>? = onClick


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_app_only_deals, parent, false);
        return AppOnlyDealsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppOnlyDealsViewHolder) {
            val obj = mData[position]
            // The holder receives the row position and the deal, plus the context and callback
            // that the constructor sets and that nothing in this class clears.
            holder.setData(position, obj, mContext!!, mOnClick!!)
        }
    }

}
