/*
 * Binds a titled section that shows parent categories as horizontal tabs and, below them, the
 * child categories of the selected tab. setData builds the tab adapter with tab 0 selected and
 * shows the children of category 0. Tab taps go to tabClickListener, which uses the
 * parentCategories and mCategoryClickListener stored by the latest setData to change the
 * selection, scroll and swap the child adapter. Taps on child categories go to the section
 * callback.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.HotParentCategoriesAdapter
import braronix.com.braronix.adpaters.HotSubCategoriesAdapter
import braronix.com.braronix.extensions.setHorizontalLayoutManager
import braronix.com.braronix.network.deprecated.response.Category.Category
import braronix.com.braronix.network.deprecated.response.Category.Section

class HotCategoriesListViewHolder(mView: View) : BaseViewHolder(mView) {
    private val TAG = TrendingCategoriesListViewHolder::class.java.simpleName

    private var titleTextView = mView.findViewById<AppCompatTextView>(R.id.list_title)
    private var parentRecyclerView = mView.findViewById<RecyclerView>(R.id.parent_category_recycler_view)
    private var subCategoryRecyclerView = mView.findViewById<RecyclerView>(R.id.sub_category_recycler_view)
    private var parentCategories: List<Category>? = null
    private var mCategoryClickListener: ((Int?, ArrayList<View>?, Any?) -> Unit)? = null
    /**
     * Tabs report their position as an Int in data, and any other data is ignored. A tap on tab 2
     * selects and scrolls to 2 and then shows the children of parentCategories[2]. If that
     * category has no child_cats, the adapter becomes null and the child list is emptied.
     */
    private val tabClickListener = { index: Int, views: ArrayList<View>?, data: Any? ->
        if (data is Int) {
            parentAdapter?.setTabSelected(data)
            parentRecyclerView.scrollToPosition(data)
            subCategoryRecyclerView.adapter = parentCategories?.get(data)?.child_cats?.let { HotSubCategoriesAdapter(it, mContext, mCategoryClickListener) }
        }
    }
    /**
     * The lambda reads this field when a tap happens. Until setData assigns it, setTabSelected is
     * skipped through the safe call.
     */
    private var parentAdapter: HotParentCategoriesAdapter? = null


    override fun setData(index: Int, data: Section, context: Context, onClick: (Int?, ArrayList<View>?, Any?) -> Unit) {
        super.setData(index, data, context, onClick)
        titleTextView.text = data.data_name
        parentRecyclerView.setHorizontalLayoutManager(context)
        parentRecyclerView.setRecycledViewPool(viewPool)
        this.parentCategories = data.categories
        mCategoryClickListener = onClick
        // Null categories leave the tab list with no adapter.
        parentAdapter = data.categories?.let { HotParentCategoriesAdapter(it, context, 0, tabClickListener) }
        parentRecyclerView.adapter = parentAdapter
        // With null or empty categories the sub-category list is cleared.
        if (data.categories != null && data.categories!!.isNotEmpty()) {
            subCategoryRecyclerView.adapter = data.categories?.get(0)?.child_cats?.let { HotSubCategoriesAdapter(it, context, mCategoryClickListener) }
        } else {
            subCategoryRecyclerView.adapter = null
        }
    }
}
