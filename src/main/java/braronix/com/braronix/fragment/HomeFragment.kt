/*
 * Builds the home screen: it inflates a layout with a recycler list, loads the homepage sections
 * and the full category list through ApiHelper, and binds both to a HomeProductsAdapter.
 * getHomePageData drives loading. It calls getAllCategories once before the homepage request and
 * once after it succeeds, so categories reach the adapter whichever response arrives first. Taps
 * in the list come back through mItemClickHandler, which opens a product detail or product list
 * screen depending on the item's type. A scroll listener is also defined that recolours the host
 * activity's toolbar.
 */
package braronix.com.braronix.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.IBBaseFragment
import braronix.com.braronix.R
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.adpaters.HomeProductsAdapter
import braronix.com.braronix.enums.DealTypes
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.extensions.openProductListActivity
import braronix.com.braronix.extensions.setLinearLayoutManager
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.models.category.ModelSelectedCategory
import braronix.com.braronix.network.deprecated.response.Category.Category
import braronix.com.braronix.network.deprecated.response.Category.Deal
import braronix.com.braronix.network.deprecated.response.Category.DealObject
import braronix.com.braronix.network.deprecated.response.Category.HomePageResponse
import braronix.com.braronix.network.deprecated.response.Category.Products
import braronix.com.braronix.network.deprecated.response.Category.SubCategory
import braronix.com.braronix.openPDPActivity
import braronix.com.braronix.utils.AlertUtils
import kotlinx.android.synthetic.main.fragment_home.view.*

class HomeFragment : IBBaseFragment() {
    private val TAG = "HomeFragment"
    // Set only on a successful homepage response. getAllCategories checks it to know whether an
    // adapter exists to receive categories.
    private var homepageResponse: HomePageResponse? = null
    private val mApiHelper = ApiHelper()
    // Cached category list. Once it is non-empty, getAllCategories reuses it instead of calling
    // the API again.
    private var mAllCategoriesList: ArrayList<Category>? = null
    // Null until the first successful homepage load, so earlier updateCategories calls are skipped
    // by the safe call.
    private var mHomePageAdapter: HomeProductsAdapter? = null

    // The checks run in order. Scrolling up to offset 0 first sets the gradient in the "up"
    // branch, then the top branch clears it, so the toolbar ends transparent.
    private val scrollListener =
        NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                Log.i(TAG, "Scroll DOWN")
                val iActivity = activity
                if (iActivity is IBHomeActivity) {
                    iActivity.toolbar?.background = ContextCompat.getDrawable(requireContext(), R.drawable.theme_gradient_bg)
                }
            }
            if (scrollY < oldScrollY) {
                Log.i(TAG, "Scroll UP")
                val iActivity = activity
                if (iActivity is IBHomeActivity) {
                    iActivity.toolbar?.background = ContextCompat.getDrawable(requireContext(), R.drawable.theme_gradient_bg)
                }
            }
            if (scrollY == 0) {
                Log.i(TAG, "TOP SCROLL")
                val iActivity = activity
                if (iActivity is IBHomeActivity) {
                    iActivity.toolbar?.background = null
                    iActivity.toolbar?.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            android.R.color.transparent
                        )
                    )
                }
            }
            // The bottom is where the offset equals content height minus viewport height. For
            // example, content 2400px tall in an 1800px view reaches the bottom at 600.
            if (scrollY == (v.getChildAt(0).measuredHeight - v.measuredHeight)) {
                Log.i(TAG, "BOTTOM SCROLL")
                val iActivity = activity
                if (iActivity is IBHomeActivity) {
                    iActivity.toolbar?.background = ContextCompat.getDrawable(requireContext(), R.drawable.theme_gradient_bg)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_home, container, false)
        v.recycler_view.setLinearLayoutManager(requireContext())
        getHomePageData(v)
        // Retry shows the progress bar and hides the error view before requesting again. The
        // result callback hides the progress bar whatever the outcome.
        v.btn_retry.setOnClickListener {
            v.homepage_progress_bar.visibility = View.VISIBLE
            v.view_something_went_wrong.visibility = View.GONE
            getHomePageData(v)
        }

        // The same reload is registered with the host activity, so the activity can trigger it
        // too.
        if (context is IBBaseActivity) {
            (context as IBBaseActivity).setRetry {
                v.homepage_progress_bar.visibility = View.VISIBLE
                v.view_something_went_wrong.visibility = View.GONE
                getHomePageData(v)
            }
        }
        return v
    }

    // A non-empty extras list means a child view inside the row was tapped. Only btn_view_all is
    // handled, and its item must be a Pair of two Strings. The second String is passed as the
    // query and the first as the third argument.
    private val mItemClickHandler = { position: Int?, extras: ArrayList<View>?, item: Any? ->
        if (extras != null && extras.isNotEmpty()) {
            when (extras.first().id) {
                R.id.btn_view_all -> {
                    if (item is Pair<*, *>) {
                        val first = item.first as String
                        val second = item.second as String
                        mContext.openProductListActivity(IntentType.QUERY, second, first)
                    }
                }
            }
        } else {
            when (item) {
                is DealObject -> {
                    // This cast throws if the host activity is not an IBBaseActivity.
                    val activity = activity as IBBaseActivity
                    // Single-SKU deals open the first published product; sku and title are both
                    // null when publish_doc is empty. Multi-SKU deals open a list queried as
                    // "widget-<id>,<name>", e.g. id 7 named Sale gives "widget-7,Sale".
                    if (item.type == DealTypes.SINGLE_SKU.type) {
                        activity.openPDPActivity(sku = item.publish_doc.firstOrNull()?.sku, title = item.publish_doc.firstOrNull()?.title)
                    } else if (item.type == DealTypes.MULTIPLE_SKU.type) {
                        activity.openProductListActivity(IntentType.QUERY, "widget-${item.id},${item.name}")
                    }
                }
                is Products -> {
                    val activity = activity as IBBaseActivity
                    activity.openPDPActivity(item.sku, item.title)
                }
                is Category -> {
                    // Opens the category's product list and passes along its child categories.
                    mContext.openProductListActivity(ModelSelectedCategory(null, 0, item.id, item.name, null, item.child_cats), IntentType.CATEGORIES)
                }
                is Deal  -> {
                    mContext.openProductListActivity(item, IntentType.APP_ONLY_DEAL)
                }
                is SubCategory -> {
                    mContext.openProductListActivity(IntentType.QUERY, query = item.title)
                }
            }
        }
    }

    private fun getHomePageData(v: View) {
        // On the first call the cache is empty, so this starts the category request in parallel
        // with the homepage request.
        getAllCategories(v)
        mApiHelper.getHomepageData { isSuccess, response, t ->
            AnalyticsHelper.getInstance()?.screenViewEvents?.homepageView(response)
            v.homepage_progress_bar.visibility = View.GONE
            v.view_something_went_wrong.visibility = View.GONE
            if (isSuccess) {
                // Data is applied only while the fragment's context is an IBBaseActivity.
                // Otherwise the error view shows a fixed message.
                if (context != null && context is IBBaseActivity) {
                    (context as IBBaseActivity).screenHasData = true
                    homepageResponse = response
                    homepageResponse?.let { homeResponse ->
                        homepageResponse?.data?.sectionsList?.firstOrNull()?.categories?.clear()
                        // Each successful load creates a new adapter that replaces the previous
                        // one.
                        mHomePageAdapter = HomeProductsAdapter(homeResponse, requireContext(), mItemClickHandler)
                        v.recycler_view.adapter = mHomePageAdapter
                    }
                    // The adapter now exists, so categories are pushed into it. They come from the
                    // cache if the earlier request has finished, or from a fresh request
                    // otherwise.
                    getAllCategories(v)
                } else {
                    v.view_something_went_wrong.visibility = View.VISIBLE
                    v.text_error_message.text = "Failed to load data please try again"
                }
            } else {
                v.view_something_went_wrong.visibility = View.VISIBLE
                // The failure text t appears both in the error view and as a toast.
                v.text_error_message.text = t
                AlertUtils.showToast(context, t)
            }
        }
    }

    private fun getAllCategories(v: View) {
        // A cached non-empty list skips the network. An empty list counts as missing and triggers
        // a new request.
        if (mAllCategoriesList != null && !mAllCategoriesList.isNullOrEmpty()) {
            mHomePageAdapter?.updateCategories(mAllCategoriesList)
            val iActivity = activity
            if (iActivity is IBBaseActivity) {
                iActivity.setupDrawer(mAllCategoriesList)
            }
        } else {
            mApiHelper.getAllCategories { isSuccess, response, t ->
                if (isSuccess) {
                    mAllCategoriesList = response?.data
                    val iActivity = activity
                    if (iActivity is IBBaseActivity) {
                        iActivity.setupDrawer(mAllCategoriesList)
                    }
                    // Without a homepage response no adapter exists yet. The later
                    // getAllCategories call in getHomePageData delivers the list instead.
                    if (homepageResponse != null) {
                        mHomePageAdapter?.updateCategories(mAllCategoriesList)
                    }
                } else {
                    // On failure the toast appears only while attached. The cache stays null, so
                    // the next call requests again.
                    context?.let { AlertUtils.showToast(it, t) }
                }
            }
        }
    }
}
