/*
 * Lists BulkPrice tiers in rows inflated from row_bulk_order. BulkPriceViewHolder binds each row
 * and receives an optional click callback, which defaults to null.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.extensions.autoNotify
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.BulkPrice
import braronix.com.braronix.viewholders.BulkPriceViewHolder
import kotlin.properties.Delegates

class BulkPriceAdapter(
    list: ArrayList<BulkPrice>,
    private val mContext: Context,
    private var mOnClick: Function3<Int?, java.util.ArrayList<View>?, Any?, Unit>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This observer fires only when mList is assigned later, not for the value given in the
     * constructor. It then passes the old and new lists to autoNotify, with a matcher that treats
     * two items as the same when their selected values are equal.
     */
    private var mList: ArrayList<BulkPrice> by Delegates.observable(list) { _, oldList, newList ->
        autoNotify(oldList, newList) { o, n -> o.selected == n.selected }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_bulk_order, parent, false);
        return BulkPriceViewHolder(view)
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BulkPriceViewHolder) {
            val bpObj = mList[position]
            holder.setData(position, bpObj, mContext, mOnClick);
        }
    }
}
