/*
 * Binds a titled horizontal row of products with a view-all button, and collapses the whole row
 * when the section has no products. The container's layout params are captured at construction. A
 * holder that was collapsed for an empty section gets them back when it is later bound to a
 * section with products.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.ProductAdapter
import braronix.com.braronix.extensions.setHorizontalLayoutManager
import braronix.com.braronix.network.deprecated.response.Category.Section

class ProductListViewHolder(mView: View) : BaseViewHolder(mView) {
    private val TAG = ProductListViewHolder::class.java.simpleName

    private var titleTextView = mView.findViewById<AppCompatTextView>(R.id.list_title)
    private var recyclerView = mView.findViewById<RecyclerView>(R.id.recycler_view)
    private val timeContainer = mView.findViewById<LinearLayoutCompat>(R.id.view_timings)
    private val mViewAllButton = mView.findViewById<AppCompatButton>(R.id.btn_view_all)
    private val mContainer = mView.findViewById<ConstraintLayout>(R.id.container)
    /**
     * Captured once before any bind, so this holds the layout's own params and not the zero-size
     * replacement set below.
     */
    private val mContainerLayoutParams = mContainer.layoutParams

    override fun setData(index: Int, data: Section, context: Context, onClick: (Int?, ArrayList<View>?, Any?) -> Unit) {
        super.setData(index, data, context, onClick)

        /* This is the Workaround used for not showing the section
        which doesn't contains any products. */
        if (data.products_list == null || data.products_list!!.isEmpty()) {
            mContainer.layoutParams = ConstraintLayout.LayoutParams(0, 0)
            mContainer.visibility = View.GONE
            // Returning here skips the adapter, title and button, so while the row is hidden they
            // keep whatever the previous bind set.
            return
        }
        mContainerLayoutParams?.let { mContainer.layoutParams = it }
        mContainer.visibility = View.VISIBLE

        recyclerView.setHorizontalLayoutManager(context)
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.adapter = ProductAdapter(data.products_list, context, onClick)
        titleTextView.text = data.data_name
        // View-all passes the button and a (name, key) pair. An empty key falls back to the name,
        // so name "Deals" with key "" gives ("Deals", "Deals").
        mViewAllButton.setOnClickListener { onClick(-1, arrayListOf(mViewAllButton), Pair(data.data_name, if (data.key.isEmpty()) data.data_name else data.key)) }
        // The timings row is hidden on every bind that shows products.
        timeContainer.visibility = View.GONE
    }
}
