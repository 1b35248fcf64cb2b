/*
 * Turns a list of SubCategory items into rows inflated from row_trending_category.
 * BaseCategoryViewHolder.setData handles each row's display and click wiring.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.response.Category.SubCategory
import braronix.com.braronix.viewholders.BaseCategoryViewHolder

class BaseCategoriesListAdapter(
    private val mData: List<SubCategory>,
    context: Context,
    onClick: Function3<Int?, ArrayList<View>?, Any?, Unit>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = BaseCategoriesListAdapter::class.java.simpleName

    private var mContext: Context? = context
    private var mOnClick: Function3<Int?, ArrayList<View>?, Any?, Unit>? = onClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_trending_category, parent, false);
        return BaseCategoryViewHolder(view)
    }

    override fun getItemCount() = mData.size

    /**
     * onCreateViewHolder only ever returns a BaseCategoryViewHolder, so this check passes for
     * every row. The holder receives the position, the SubCategory at that position, the stored
     * context and the click callback, which the constructor always sets to a non-null value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseCategoryViewHolder) holder.setData(
            position,
            mData[position], mContext!!, mOnClick!!
        )
    }
}
