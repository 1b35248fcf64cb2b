/*
 * Fills the similar-products section from the request that GetPdpDataCallback starts. On success
 * the section is shown only for a non-empty list; it gets its title, its view-all button is
 * hidden, and its RecyclerView gets a ProductAdapter that sends clicks to the activity's
 * mOnProductClick. On failure the section is hidden.
 */
package braronix.com.braronix.activity

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.ProductAdapter
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.RecommendedProductsBean

class GetPdpDataSimilarProductsCallback(private val parent: GetPdpDataCallback):
        Function3<Boolean, ArrayList<RecommendedProductsBean>?, String?, Unit> {

    override fun invoke(isSuccess: Boolean, list: ArrayList<RecommendedProductsBean>?, message: String?) {

        if (isSuccess) {
            parent.activity.findViewById<View>(R.id.view_similar_products).visibility =
                    if (list.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

            // Title, button and list are looked up inside this section because the also-viewed
            // section uses the same ids.
            val view = parent.activity.findViewById<View>(R.id.view_similar_products)
            view.findViewById<AppCompatTextView>(R.id.list_title).text = "Similar products"

            view.findViewById<AppCompatButton>(R.id.btn_view_all).visibility = View.GONE

            // The adapter is still set for a null or empty list while the section stays hidden.
            view.findViewById<RecyclerView>(R.id.recycler_view).adapter =
                    ProductAdapter(list, parent.activity, parent.activity.mOnProductClick)
        } else {
            parent.activity.findViewById<View>(R.id.view_similar_products).visibility = View.GONE
        }
    }
}
