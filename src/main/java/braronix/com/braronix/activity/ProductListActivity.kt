/*
 * Builds a product list screen as a view pager of ProductListFragment pages, picking the page set
 * from the IntentType stored under "type" in the current intent. onCreate inflates the layout,
 * then runs init and bindData, and registers the same two calls as the retry action. onNewIntent
 * swaps in the new intent and runs bindData again. bindData checks connectivity, then takes one of
 * four branches: deal, clearance sale, search query, or category. The category branch builds tabs
 * from the intent's child categories, or from a hot-category request when there are none. The
 * public fields are mutable list state, and toggleErrorView lets callers show or hide the error
 * overlay.
 */
package braronix.com.braronix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.ProductListPagerAdapter
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.enums.ProductListType
import braronix.com.braronix.extensions.setHtmlText
import braronix.com.braronix.fragment.ProductListFragment
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.models.category.ModelSelectedCategory
import braronix.com.braronix.network.deprecated.response.Category.Deal
import braronix.com.braronix.network.deprecated.response.Category.MenuCategoryResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.deprecated.utils.NetworkUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.categoryHandlers.HotCategoryHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.observables.ProductListChangeObserver
import braronix.com.braronix.utils.AlertUtils

import kotlinx.android.synthetic.main.activity_product_list.*
import kotlinx.android.synthetic.main.activity_product_list.view.*

class ProductListActivity : IBBaseActivity() {
    private val intentType: IntentType
        get() {
            // The type is read from the current intent on every access, so it follows the intent
            // replaced in onNewIntent. The intent must carry an IntentType under "type", or the
            // cast throws.
            return intent?.getSerializableExtra("type") as IntentType
        }

    // The "data" extra is read as a String for queries here, but as a Parcelable in
    // getCategoryData and getDealData; which reading applies depends on intentType.
    private fun getQueryString(): String? {
        return intent.getStringExtra("data")
    }

    var isAutoCompleteEditTextIsInEditMode: Boolean = false
    private var mFilterParams = ""
    // The QUERY branch sets this to "search" only when the trimmed query is non-empty; otherwise
    // it keeps its previous value.
    var includeCategoryId = ""
    var sortOrder: String? = null
    var listChangeObserver = ProductListChangeObserver()
    var page = 1
    var sortValue = "relevance"
    var listType = ProductListType.GRID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_list)
        init()
        bindData()
        // The retry action repeats the same init-then-bindData order used on first launch.
        setRetry {
            init()
            bindData()
        }

        SmartechEvents.screenView(this, "ProductList")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, intentType and the extra readers would still see the old intent, and
        // bindData would rebuild the old list.
        setIntent(intent)
        bindData()
    }

    private fun bindData() {
        // The screen counts as offline only when both checks fail. In that case it shows the error
        // overlay and returns, leaving any existing pager untouched.
        if (!NetworkUtils.isNetworkConnected && !NetworkUtils.isConnectingToInternet(this)) {
            view_something_went_wrong.text_error_message.text = "No Internet Connection"
            view_something_went_wrong.visibility = View.VISIBLE
            return
        }
        view_something_went_wrong.visibility = View.GONE
        val adapter = ProductListPagerAdapter(supportFragmentManager)
        // With saving disabled, the pager does not save its own state, so no restored state lands
        // on the adapter built below.
        view_pager.isSaveEnabled = false
        when (intentType) {
            IntentType.APP_ONLY_DEAL -> {
                val data = getDealData()
                // If the deal extra is missing, nothing is set up and the pager stays empty.
                data?.let {
                    toolbar_title.text = it.name
                    tab_layout.visibility = View.GONE
                    adapter.addFragment(
                        ProductListFragment.newInstance(
                            IntentType.APP_ONLY_DEAL,
                            JsonUtils.toJson(data)
                        ), "Tab 1"
                    )
                    view_pager.adapter = adapter
                    tab_layout.setupWithViewPager(view_pager)
                }
            }
            IntentType.CLEARANCE_SALE -> {
                AnalyticsHelper.getInstance()?.screenViewEvents?.clearanceSaleScreen()
                toolbar_title.text = "Clearance Sale"
                tab_layout.visibility = View.GONE
                adapter.addFragment(
                    ProductListFragment.newInstance(
                        IntentType.CLEARANCE_SALE,
                        null
                    ), "tab1"
                )
                view_pager.adapter = adapter
                tab_layout.setupWithViewPager(view_pager)
            }
            IntentType.QUERY -> {
                // For example, "widget12,Top Picks" splits into the query "widget12" and the
                // toolbar title "Top Picks". Only the first two comma-separated pieces are used.
                var title: String? = getQueryString()
                progress_bar.visibility = View.VISIBLE
                // Input with "widget" but no comma is an ordinary query.
                if (title != null && title.contains("widget") && title.contains(",")) {
                    // Widget queries carry "<query>,<title>"
                    var arr = title.split(Regex(","))
                    title = arr[0]
                    toolbar_title.text = arr[1]
                    AnalyticsHelper.getInstance()?.screenViewEvents?.widgetScreen(arr[1],title)
                } else {
                    // The toolbar shows getTitle when it is non-null, and falls back to the raw
                    // query otherwise.
                    toolbar_title.setHtmlText(getTitle ?: title)
                }
                // Trimming drops every character at or below a space, including control
                // characters, so "  shoes\n" becomes "shoes".
                title = title?.trim { it <= ' ' }
                if (title != null && title.isNotEmpty()) {
                    includeCategoryId = "search"
                }
                // The bar is shown and hidden within the same synchronous call, with no work
                // between that waits.
                progress_bar.visibility = View.GONE
                tab_layout.visibility = View.GONE
                adapter.addFragment(
                    ProductListFragment.newInstance(
                        IntentType.QUERY,
                        title
                    ), "Tab 1"
                )
                view_pager.adapter = adapter
                tab_layout.setupWithViewPager(view_pager)
            }
            else -> {
                val data = getCategoryData()
                toolbar_title.text = data?.categoryName
                // A category with children gets one tab per child, named after the child, and
                // opens on the tab at data.position.
                if (data?.childCategories.isNullOrEmpty().not()) {
                    data?.childCategories?.forEach {
                        adapter.addFragment(
                            ProductListFragment.newInstance(
                                IntentType.CATEGORIES,
                                it.id
                            ), it.name!!
                        )
                    }
                    view_pager.adapter = adapter
                    // position must be non-null here, because the !! throws otherwise.
                    view_pager.currentItem = data?.position!!
                    view_pager.offscreenPageLimit = 1
                    tab_layout.setupWithViewPager(view_pager)
                } else {
                    // The tabs are built later, inside the callback, once the hot-category request
                    // completes or fails.
                    getHotCategory(data?.categoryId) { response ->

                        if (response?.data?.children_cats.isNullOrEmpty().not()) {
                            response?.data?.children_cats?.forEach {
                                adapter.addFragment(
                                    ProductListFragment.newInstance(
                                        IntentType.CATEGORIES,
                                        it.id
                                    ), it.name
                                )
                            }
                            view_pager.adapter = adapter
                            view_pager.currentItem = data?.position!!
                            view_pager.offscreenPageLimit = 1
                            tab_layout.setupWithViewPager(view_pager)
                        } else {
                            // This branch is also reached when the request fails, because the
                            // failure path passes null. The screen then falls back to a single
                            // untabbed page for the category itself.
                            adapter.addFragment(
                                ProductListFragment.newInstance(
                                    IntentType.CATEGORIES,
                                    data?.categoryId!!
                                ), data.categoryName!!
                            )
                            view_pager.adapter = adapter
                            view_pager.currentItem = 0
                            view_pager.offscreenPageLimit = 1
                            tab_layout.visibility = View.GONE
                            tab_layout.setupWithViewPager(view_pager)
                        }
                    }
                }
            }
        }
    }

    // On success, the response text is parsed into MenuCategoryResponse. If parsing yields null,
    // completion is never called and the pager stays empty. On failure, the error message is shown
    // as a toast and completion receives null.
    private fun getHotCategory(categoryId: String?, completion: ((MenuCategoryResponse?) -> Unit)? = null) {
        val handler =
            HotCategoryHandler(categoryId, object : NetworkCallback {
                override fun handleOnSuccess(res: Any) {
                    JsonUtils.fromJson(
                        res.toString(),
                        MenuCategoryResponse::class.java
                    )?.let {
                        completion?.invoke(it)
                    }
                }

                override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
                    AlertUtils.showToast(applicationContext, exception!!.errorMessage)
                    completion?.invoke(null)
                }
            })
        handler.execute(true, 30)
    }

    // This returns the category only when the type is CATEGORIES. Any other type reaching
    // bindData's else branch gets null.
    private fun getCategoryData(): ModelSelectedCategory? {
        val data =
            intent.getParcelableExtra<ModelSelectedCategory?>("data")
        if (intentType == IntentType.CATEGORIES) {
            return data
        }
        return null
    }

    // This returns the deal only for APP_ONLY_DEAL, so the deal branch never sees a parcelable
    // meant for another type.
    private fun getDealData(): Deal? {
        val data = intent.getParcelableExtra<Deal?>("data")
        if (intentType == IntentType.APP_ONLY_DEAL) {
            return data
        }
        return null
    }


    // With shouldShow true and msg null, the overlay appears with empty message text.
    fun toggleErrorView(shouldShow: Boolean,msg:String?=null) {
        if (shouldShow)
        {
            view_something_went_wrong.text_error_message.text = msg
            view_something_went_wrong.visibility = View.VISIBLE
        }
        else
        {
            view_something_went_wrong.visibility = View.GONE
        }
    }
}
