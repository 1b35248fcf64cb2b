/*
 * Binds a Section to a row that holds a title, a horizontal list of its sub-categories and a
 * view-all button. setData first lets the base class bind. It then sets the title and gives the
 * nested RecyclerView a horizontal layout and the shared viewPool. Last, it hands a new
 * BaseCategoriesListAdapter the same onClick callback, so taps on sub-category items and on the
 * view-all button reach one handler.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.adpaters.BaseCategoriesListAdapter
import braronix.com.braronix.extensions.setHorizontalLayoutManager
import braronix.com.braronix.network.deprecated.response.Category.Section

class TrendingCategoriesListViewHolder(mView: View) : BaseViewHolder(mView) {

    private val TAG = TrendingCategoriesListViewHolder::class.java.simpleName
    private val recyclerView = mView.findViewById<RecyclerView>(R.id.recycler_view)
    private val titleTextView = mView.findViewById<AppCompatTextView>(R.id.list_title)
    private val mViewAllButton = mView.findViewById<AppCompatButton>(R.id.btn_view_all)

    override fun setData(index: Int, data: Section, context: Context, onClick:(Int?, ArrayList<View>?, Any?)->Unit) {
        super.setData(index, data, context, onClick)
        titleTextView.text = data.data_name

        recyclerView.setHorizontalLayoutManager(context)
        recyclerView.setRecycledViewPool(viewPool)

        val list = data.sub_categories
        val trendingCategoriesListAdapter = BaseCategoriesListAdapter(list, context, onClick)
        recyclerView.adapter = trendingCategoriesListAdapter

        // The key falls back to the title when it is empty, so a section titled Deals with an
        // empty key sends Pair(Deals, Deals).
        mViewAllButton.setOnClickListener {
            // The view-all tap sends index -1, with the button and the (title, key) pair as payload.
            onClick(-1, arrayListOf(mViewAllButton), Pair(data.data_name, if (data.key.isEmpty()) data.data_name else data.key))
        }

    }

}
