/*
 * Shows categories in rows inflated from row_category_with_image, bound by
 * CategoryWithImageViewHolder. Placeholder rows appear while the list is null or empty. Binding
 * passes either a Category or null to the holder's setData, and assigning a new mData sends the
 * old and new lists through autoNotify.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.extensions.autoNotify
import braronix.com.braronix.network.deprecated.response.Category.Category
import braronix.com.braronix.viewholders.CategoryWithImageViewHolder
import kotlin.properties.Delegates

class CategoryListHorizontalAdapter(
    data: List<Category>?,
    context: Context,
    onClick: Function3<Int?, ArrayList<View>?, Any?, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = DealOfDayListAdapter::class.java.simpleName

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    private var mContext: Context = context
    private var mOnClick: Function3<Int?, ArrayList<View>?, Any?, Unit> = onClick
    /**
     * autoNotify runs only when both the old and the new list are non-null, and it matches items
     * by id. A change to or from null skips it.
     */
    private var mData: List<Category>? by Delegates.observable(data) { _, oldList, newList ->
        if (oldList != null && newList != null) {
            autoNotify(oldList, newList) { o, n -> o.id == n.id }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_category_with_image, parent, false)
        return CategoryWithImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // mData is a delegated property, so it cannot be smart cast. The local copy lets
        // list[position] compile after the null-or-empty check.
        val list = mData
        if (holder is CategoryWithImageViewHolder) {
            // With no data, every placeholder position is bound with a null Category. With 3
            // categories, positions 0 to 2 are each bound with a real item.
            if (list.isNullOrEmpty()) {
                //REFLECTING EMPTY
                holder.setData(null, mContext, mOnClick)
            } else
                holder.setData(
                    list[position],
                    mContext,
                    mOnClick
                )
        }

    }

    override fun getItemCount(): Int {
        if (mData.isNullOrEmpty()) return 10 // 10 placeholder rows while there is no data
        // mData is non-null here because the check above has already returned for null.
        return mData!!.size
    }

}
