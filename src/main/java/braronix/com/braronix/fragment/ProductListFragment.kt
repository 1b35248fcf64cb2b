/*
 * Shows a paged product list inside ProductListActivity for one source picked by the fragment
 * arguments: a category id, a search query, the clearance sale, or an app-only deal. bindData
 * loads the first page, or reuses the cached list when not forced, and swaps in a new RecyclerView
 * adapter. The scroll listener fetches next_page at the bottom and appends it to both
 * mProductsList and the adapter. The sort dialog, filter screen, sale checkbox and layout button
 * change the parent activity's state or mFilterParams, then notify the activity's
 * listChangeObserver, and update() reloads or relays out the list in response.
 */
package braronix.com.braronix.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import braronix.com.braronix.IBBaseFragment
import braronix.com.braronix.Listener.OnVerticalScrollListener
import braronix.com.braronix.R
import braronix.com.braronix.activity.ProductListActivity
import braronix.com.braronix.activity.SearchFilterActivity
import braronix.com.braronix.adpaters.ProductAdapter
import braronix.com.braronix.dialogs.SortFilterDialog
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.enums.ProductListType
import braronix.com.braronix.extensions.animateUp
import braronix.com.braronix.extensions.setVerticalGridLayoutManager
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.network.deprecated.bean.SearchFilter.SearchFilterBean
import braronix.com.braronix.network.deprecated.bean.SearchFilter.SearchFilterChoicesBean
import braronix.com.braronix.network.deprecated.response.Category.Deal
import braronix.com.braronix.network.deprecated.response.Search.SearchCategoryResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.deprecated.utils.StringUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.categoryHandlers.ProductCategoryHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.handlers.searchHandler.SearchCatalogHandler
import braronix.com.braronix.network.latest.models.search.ModelSearchProduct
import braronix.com.braronix.observables.ProductListChangeObserver
import braronix.com.braronix.observables.ProductListObserverType
import braronix.com.braronix.openPDPActivity
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.utils.CommonUtility
import java.util.Observable
import java.util.Observer

/**
 * Registers itself with the parent activity's listChangeObserver in onCreateView and removes
 * itself in onDetach, so update() runs only between those two calls; every access casts activity
 * to ProductListActivity.
 */
class ProductListFragment : IBBaseFragment(), Observer {

    /**
     * Request code passed to startActivityForResult for SearchFilterActivity and matched again in
     * onActivityResult.
     */
    private val CHOOSE_FILTERS_RESULT = 567
    /**
     * Filter key searched for ignoring case, and also the parameter name written into
     * mFilterParams when the sale checkbox is ticked.
     */
    private val PROMO = "promo"
    /**
     * Choice value, compared ignoring case, that marks the sale option inside the promo filter.
     */
    private val CLEARANCE_SALE = "clearance sale"
    private val TAG: String = javaClass.simpleName
    /**
     * Raw "data" argument: a category id for CATEGORIES, the search text for QUERY, or Deal JSON
     * for APP_ONLY_DEAL.
     */
    private var intentData: String? = null
    var mRecyclerView: RecyclerView ?= null
    /**
     * Page number for first loads in bindData; nothing here changes it, so every full reload asks
     * for page 1 and later pages come from next_page.
     */
    private var mPage = 1
    /**
     * Filter string in "key=value&key=value" form sent with every request; an empty string means
     * no filters and hides filter_applied_indicator.
     */
    var mFilterParams = ""
    var mIntentType = IntentType.CATEGORIES
    /**
     * Latest response whose pagination and filters_list the scroll, filter and sale code read; it
     * starts as an empty object and is replaced by each load and each appended page.
     */
    var mSearchCategoryResponse : SearchCategoryResponse ?= SearchCategoryResponse()

    /**
     * Every product loaded so far: replaced by a first-page load and extended by each appended
     * page, so VIEW_TOGGLE and the cached path in bindData can rebuild the adapter without a
     * request.
     */
    private var mProductsList : List<ModelSearchProduct> ?= ArrayList()

    private val mApiHelper = ApiHelper()
    var mView: View ?= null

    /**
     * A value of 0 in either price means not yet known, which makes handleFilterClick read both
     * from the first filter; onActivityResult overwrites both with the filter screen's values.
     */
    private var mMinPrice = 0
    private var mMaxPrice = 0

    private var mSaleCheckBox: AppCompatCheckBox? = null

    /**
     * Handles the two notifications the activity broadcasts: VIEW_TOGGLE changes only the layout,
     * and FILTERS_APPLIED reloads from the network.
     */
    override fun update(o: Observable?, arg: Any?) {

        val parentActivity = activity as ProductListActivity

        if (o is ProductListChangeObserver) {
            when (o.actionType) {
                ProductListObserverType.VIEW_TOGGLE -> {


                    // GRID shows ic_list on btn_list and any other list type shows ic_grid, the
                    // same rule handleListClick uses.
                    val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_list)
                    val drawable1 = ContextCompat.getDrawable(mContext, R.drawable.ic_grid)


                    val page = mSearchCategoryResponse?.data?.pagination?.page
                    val totalPages = mSearchCategoryResponse?.data?.pagination?.total_pages
                    // No more pages when page equals total_pages, e.g. page 3 of 3 gives false and
                    // page 2 of 3 gives true; two nulls also compare equal and give false.
                    val canLoadMore = page != totalPages
                    // The adapter is rebuilt from every product loaded so far (all pages).

                    mRecyclerView?.setVerticalGridLayoutManager(mContext, if (parentActivity.listType == ProductListType.GRID) 2 else 1)
                    mRecyclerView?.setAdapter(ProductAdapter(mProductsList, mContext, mItemClickHandler, canLoadMore, true, parentActivity.listType))

                    mView?.findViewById<AppCompatImageButton>(R.id.btn_list)?.setImageDrawable(if (parentActivity.listType == ProductListType.GRID) drawable else drawable1)

                }

                ProductListObserverType.FILTERS_APPLIED -> {


                    // bindData(true) skips the cache so the new sort and filter values reach the
                    // server; its callback stops the spinner.
                    mView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setRefreshing(true)
                    bindData(true){
                        mView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setRefreshing(false)
                    }
                }
            }
        }
    }

    /**
     * Only onScrolledToBottom adds behaviour; the other overrides just call the base class.
     */
    private val mScrollListener = object : OnVerticalScrollListener() {
        override fun didScroll(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.didScroll(recyclerView, dx, dy)
        }

        override fun onScrolledUp() {
            super.onScrolledUp()
        }

        override fun onScrolledDown() {
            super.onScrolledDown()
        }

        override fun onScrolledToTop() {
            super.onScrolledToTop()
        }

        override fun onScrolledToBottom() {
            super.onScrolledToBottom()

            // Each intent type pages with its own request; APP_ONLY_DEAL has no branch, so it
            // never loads further pages.
            if (mIntentType ==  IntentType.CATEGORIES) {

                val nextPage = mSearchCategoryResponse?.data?.pagination?.next_page
                val page = mSearchCategoryResponse?.data?.pagination?.page
                val totalPages = mSearchCategoryResponse?.data?.pagination?.total_pages
                val categoryId = getCategoryData()

                // A further page is asked for only while the current page differs from
                // total_pages, e.g. at page 2 of 5 it requests next_page, which is 3.
                if (page != totalPages) {
                    if (categoryId != null && activity is ProductListActivity) {
                        val parentActivity = activity as ProductListActivity
                        // The sort fields and mFilterParams come from current state, so extra
                        // pages match the sort and filters of the first page.
                        getCategoryProducts(categoryId, nextPage!!, parentActivity.sortValue, parentActivity.sortOrder, mFilterParams) { response ->
                            if (response != null) {
                                // Replaces the stored response so the next scroll reads the new
                                // page numbers. mProductsList gains the page, as the adapter does.
                                mSearchCategoryResponse = response
                                mProductsList = mProductsList.orEmpty() + response.data?.products.orEmpty()
                                val nextPage = response.data?.pagination?.page
                                val totalPages = response.data?.pagination?.total_pages
                                // Worked from the new response, so at the last page the adapter is
                                // told there is nothing more to load.
                                val canLoadMore = nextPage != totalPages

                                val adapter = mRecyclerView?.getAdapter()
                                if (adapter is ProductAdapter) {
                                    // addData appends to the adapter in place; if the adapter is
                                    // no longer a ProductAdapter, the products are still kept in
                                    // mProductsList.
                                    adapter.addData(response.data?.products, canLoadMore)
                                }
                            }
                        }
                    }
                }

            } else if (mIntentType == IntentType.QUERY) {

                // The category argument is sent as an empty string and includeCategoryId is passed
                // as searchKey.
                val query = getQueryFromIntent()
                val nextPage = mSearchCategoryResponse?.data?.pagination?.next_page
                val page = mSearchCategoryResponse?.data?.pagination?.page
                val totalPages = mSearchCategoryResponse?.data?.pagination?.total_pages

                if (page != totalPages) {
                    if (nextPage != null && activity is ProductListActivity) {
                        val parentActivity = activity as ProductListActivity
                        getSearchCategoryResults(query, "", nextPage, parentActivity.sortValue, parentActivity.sortOrder, mFilterParams, parentActivity.includeCategoryId) { success, response, error ->

                            if (success && response != null) {
                                mSearchCategoryResponse = response
                                mProductsList = mProductsList.orEmpty() + response.data?.products.orEmpty()
                                val nextPage = response.data?.pagination?.page
                                val totalPages = response.data?.pagination?.total_pages
                                val canLoadMore = nextPage != totalPages

                                val adapter = mRecyclerView?.getAdapter()
                                if (adapter is ProductAdapter) {
                                    adapter.addData(response.data?.products, canLoadMore)
                                }
                            } else {
                                // On failure the stored response and list stay unchanged, so the
                                // same page is requested again on the next bottom scroll.
                                parentActivity.toggleErrorView(true, error)
                                AlertUtils.showSnackBar(view, error)
                            }
                        }
                    }
                }
            } else if (mIntentType == IntentType.CLEARANCE_SALE) {

                val nextPage = mSearchCategoryResponse?.data?.pagination?.next_page
                val page = mSearchCategoryResponse?.data?.pagination?.page
                val totalPages = mSearchCategoryResponse?.data?.pagination?.total_pages

                if (page != totalPages) {
                    if (nextPage != null && activity is ProductListActivity) {
                        val parentActivity = activity as ProductListActivity

                        // The response is stored and appended without checking success; a null
                        // response sets mSearchCategoryResponse to null and appends nothing.
                        getClearanceSaleResults(nextPage, parentActivity.sortValue, parentActivity.sortOrder, mFilterParams) { success, response, error ->
                            mSearchCategoryResponse = response
                            mProductsList = mProductsList.orEmpty() + response?.data?.products.orEmpty()
                            val nextPage = response?.data?.pagination?.page
                            val totalPages = response?.data?.pagination?.total_pages
                            val canLoadMore = nextPage != totalPages

                            val adapter = mRecyclerView?.getAdapter()
                            if (adapter is ProductAdapter) {
                                adapter.addData(response?.data?.products, canLoadMore)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the product detail screen with the item's sku and title; clicks whose data is not a
     * ModelSearchProduct are ignored, and the index and view list are unused.
     */
    private val mItemClickHandler = { i: Int?, v: ArrayList<View>?, data: Any? ->
        if (data is ModelSearchProduct) {
            openPDPActivity(mContext, data.sku, data.title)
        }
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment ProductListFragment.
         */
        @JvmStatic
        fun newInstance(dataType: IntentType, data: String?): ProductListFragment {
            val fragment = ProductListFragment()
            val args = Bundle()
            args.putString("data", data)
            args.putSerializable("type", dataType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            intentData = it.getString("data")
            // Assumes the "type" key holds an IntentType, as newInstance puts it.
            mIntentType = it.getSerializable("type") as IntentType
        }
    }

    /**
     * Parses intentData as Deal JSON on every call and returns its id, only for APP_ONLY_DEAL.
     */
    private fun getDealAppOnlyDealId(): String? {
        return if (mIntentType == IntentType.APP_ONLY_DEAL) {
            JsonUtils.fromJson(intentData, Deal::class.java).id
        } else {
            null
        }
    }

    /**
     * Returns intentData only for QUERY; callers get null for every other type.
     */
    fun getQueryFromIntent(): String? {
        return if (mIntentType == IntentType.QUERY) {
            intentData
        } else {
            null
        }
    }

    /**
     * Returns intentData only for CATEGORIES; a null result makes bindData and the scroll listener
     * skip the category request.
     */
    fun getCategoryData(): String? {
        return if (mIntentType ==  IntentType.CATEGORIES) {
            intentData
        } else {
            null
        }
    }

    /**
     * The order matters: views are looked up first, then listeners and the empty adapter are set,
     * then the first load starts and the observer is registered.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_product_list, container, false)
        mView = v

        mRecyclerView = v.findViewById(R.id.recycler_view)

        mSaleCheckBox = v.findViewById(R.id.sale_checkbox)

        mRecyclerView?.addOnScrollListener(mScrollListener)

        // On a first creation mSearchCategoryResponse holds no data yet, so handleToggleVisibility
        // hides the sale row until a load calls it again.
        handleSaleToggle()
        handleFilterClick(v)
        handleSortClick(v)
        handleListClick(v)
        handleToggleVisibility()

        // The first load runs after the click handlers and the empty adapter are in place.
        // Pull-to-refresh forces a network reload.
        mView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setRefreshing(true)
        // A plain bindData can reuse mProductsList when the view is recreated and data is already
        // cached.
        bindData{
            mView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setRefreshing(false)
        }

        // Pull-to-refresh always forces a request and clears the spinner when data is bound.
        mView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                bindData(true) {
                    mView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setRefreshing(false)
                }
            }
        })

        val parentActivity = activity as ProductListActivity
        // From here on, every notifyChanges call on the activity reaches update().
        parentActivity.listChangeObserver.addObserver(this)

        return v
    }

    /**
     * Removes this fragment from the activity's observer list so later notifications do not reach
     * it.
     */
    override fun onDetach() {
        super.onDetach()
        val parentActivity = activity as ProductListActivity
        parentActivity.listChangeObserver.deleteObserver(this)
    }

    /**
     * Sets the button icon, the column count and an empty adapter from the activity's current
     * listType; nothing is set up when context is null.
     */
    private fun handleListClick(v : View) {

        val parentActivity = activity as ProductListActivity


        if (context != null) {

            val drawable = ContextCompat.getDrawable(context!!, R.drawable.ic_list)
            val drawable1 = ContextCompat.getDrawable(context!!, R.drawable.ic_grid)

            v.findViewById<AppCompatImageButton>(R.id.btn_list).setImageDrawable(if (parentActivity.listType == ProductListType.GRID) drawable else drawable1)

            mRecyclerView?.setVerticalGridLayoutManager(context!!, if (parentActivity.listType == ProductListType.GRID) 2 else 1)
            // Empty adapter with loading off, so the list stays blank until bindData gives it
            // products.
            mRecyclerView?.setAdapter(ProductAdapter(null, context!!, mItemClickHandler, false, true, parentActivity.listType))

            v.findViewById<AppCompatImageButton>(R.id.btn_list).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {

                    // Flips between HORIZONTAL_LIST and GRID; any type other than HORIZONTAL_LIST
                    // becomes HORIZONTAL_LIST.
                    if (parentActivity.listType == ProductListType.HORIZONTAL_LIST) {
                        parentActivity.listType = ProductListType.GRID
                    }
                    else {
                        parentActivity.listType = ProductListType.HORIZONTAL_LIST
                    }

                    // The list is not rebuilt here; update() handles VIEW_TOGGLE and rebuilds it
                    // for every observer.
                    parentActivity.listChangeObserver.notifyChanges(ProductListObserverType.VIEW_TOGGLE)
                }

            })

        }

    }

    /**
     * Sort choices are kept on the activity, where every request path reads them.
     */
    private fun handleSortClick(v: View) {

        val parentActivity = activity as ProductListActivity

        v.findViewById<AppCompatButton>(R.id.btn_sort).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // The dialog opens preset to the activity's current order and value.
                val dialog = SortFilterDialog(mContext, parentActivity.sortOrder, parentActivity.sortValue, R.style.full_dialog)
                // Stores the chosen order and value, then broadcasts FILTERS_APPLIED so update()
                // reloads with them; sortValue must be non-null because of the !! assertion.
                dialog.didApplySorting = { sortOrder, sortValue ->
                    parentActivity.sortOrder = sortOrder
                    parentActivity.sortValue = sortValue!!
                    parentActivity.listChangeObserver.notifyChanges(ProductListObserverType.FILTERS_APPLIED)
                }
                dialog.show(DialogAnimation.BOTTOM_TO_TOP)
            }

        })
    }

    /**
     * Does nothing until a response with data has loaded, because the filter screen is built from
     * that response's filters_list.
     */
    private fun handleFilterClick(v: View) {
        v.findViewById<AppCompatButton>(R.id.btn_filter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                mSearchCategoryResponse?.let { response ->

                    if (response.data != null) {

                        // The range is read once from the first filter's min and max values,
                        // turned into text by StringUtils and parsed with toInt; later opens reuse
                        // the stored numbers.
                        if (mMinPrice == 0 || mMaxPrice == 0) {

                            // First one will always be the price
                            mMinPrice = StringUtils.getConvertedTextFromDecimalFormat(response.data?.filters_list?.get(0)?.min?.value!!).toInt()
                            mMaxPrice = StringUtils.getConvertedTextFromDecimalFormat(response.data.filters_list.get(0).max?.value!!).toInt()
                        }

                        val intent = Intent(mContext, SearchFilterActivity::class.java)
                        intent.putExtra("SearchFilterActivity:Content", response.data.filters_list)
                        intent.putExtra("SearchFilterActivity:MinMaxBundle", SearchFilterActivity.getMinMaxBundle(mMinPrice, mMaxPrice))
                        // The category bundle is always built from empty query and category
                        // strings.
                        val currentSearchQueryData = ""
                        val currentCategoryId = ""
                        intent.putExtra("SearchFilterActivity:CategoryBundle", SearchFilterActivity.getCategoryBundle(currentSearchQueryData, currentCategoryId))
                        // Tells the filter screen whether this list is the clearance sale.
                        intent.putExtra(SearchFilterActivity.IS_FROM_CLEARENCE_SALE, mIntentType == IntentType.CLEARANCE_SALE)
                        // The chosen filters come back through onActivityResult with
                        // CHOOSE_FILTERS_RESULT.
                        startActivityForResult(intent, CHOOSE_FILTERS_RESULT)
                        mContext.animateUp()
                    }
                }
            }
        })
    }

    /**
     * A tap on the whole sale row flips the checkbox, and the checkbox listener does the work, so
     * taps on the row and on the box both go through applyClearanceSale.
     */
    private fun handleSaleToggle() {



        mView?.findViewById<LinearLayout>(R.id.sale_products_layout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                if (mSaleCheckBox != null) {
                    val checkBox = mSaleCheckBox!!
                    val toggleChange = !checkBox.isChecked
                    // setChecked with the opposite value always changes the state, so the change
                    // listener below fires.
                    mSaleCheckBox?.setChecked(toggleChange)
                }
            }
        })

        mSaleCheckBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                applyClearanceSale(isChecked)
            }
        })

    }

    /**
     * The sale row is shown only when the loaded filters include a promo filter that has the
     * clearance sale choice; with no filters it is hidden.
     */
    private fun handleToggleVisibility() {

        val filters = mSearchCategoryResponse?.data?.filters_list
        if (filters.isNullOrEmpty()) {
            mView?.findViewById<LinearLayout>(R.id.sale_products_layout)?.visibility = View.GONE
        } else {
            val promoFilter = getFilterChoice(PROMO, CLEARANCE_SALE, filters)

            if (promoFilter != null) {
                mView?.findViewById<LinearLayout>(R.id.sale_products_layout)?.visibility = View.VISIBLE
            } else {
                mView?.findViewById<LinearLayout>(R.id.sale_products_layout)?.visibility = View.GONE
            }
        }
    }

    /**
     * Adds or removes the "promo=<encoded choice value>" pair in mFilterParams, then broadcasts
     * FILTERS_APPLIED; nothing changes when there is no loaded data or no matching promo choice.
     */
    private fun applyClearanceSale(isChecked : Boolean) {

        val parentActivity = activity as ProductListActivity

        mSearchCategoryResponse?.data?.let {response ->

            val filters = response.filters_list!!
            val promoFilter = getFilterChoice(PROMO, CLEARANCE_SALE, filters)
            promoFilter?.let {
                var toAppend = PROMO + "=" + CommonUtility.encodeQuery(promoFilter.filter_value)

                if (isChecked) {

                    if (!TextUtils.isEmpty(mFilterParams)) {
                        // Joined with "&" only when other params exist, e.g. "brand=x" becomes
                        // "brand=x&promo=…", while an empty string becomes just "promo=…".
                        toAppend = mFilterParams + "&" + toAppend
                    }

                } else {

                    // dropLastWhile removes trailing empty parts, so an empty mFilterParams splits
                    // to [""] and then to an empty list, which joins back to "".
                    var existingParams = mFilterParams.split("&").dropLastWhile { it.isEmpty() }.toMutableList()
                    // Removes only the first part that matches the exact encoded pair; other parts
                    // keep their order.
                    existingParams.remove(toAppend)

                    toAppend = TextUtils.join("&", existingParams)
                }

                mFilterParams = toAppend
                parentActivity.listChangeObserver.notifyChanges(ProductListObserverType.FILTERS_APPLIED)
            }
        }
    }


    /**
     *
     * Gets a filter choice given the filter key and choice value.
     *
     * @param filterKey - Filter key, e.g. promo.
     * @param filterChoiceValue - Choice value to look for, compared ignoring case.
     * @param filters - All the filters.
     *
     *  @return SearchFilterChoicesBean - The matching choice of the first filter with that key, otherwise null.
     */
    private fun getFilterChoice(filterKey:String, filterChoiceValue:String, filters:List<SearchFilterBean>): SearchFilterChoicesBean? {
        for (filter in filters) {
            if (filter.key.equals(filterKey, ignoreCase = true)) {
                // The first filter whose key matches must have non-null choices, because of the !!
                // assertion.
                val choices = filter.choices!!
                for (choice in choices) {
                    if (choice.filter_value.equals(filterChoiceValue, ignoreCase = true)) {
                        return choice
                    }
                }
                // Stops after the first filter with a matching key, so later filters with the same
                // key are never searched.
                break
            }
        }
        return null
    }


    /**
     *
     * Loads the products, either from the cached response or from the API,
     * and calls didBindData once they are shown.
     *
     */

    private fun bindData(forceNewRequest:Boolean ?= false, didBindData: (Boolean) -> Unit) {

        val parentActivity = activity as ProductListActivity

        // The filter indicator shows whenever mFilterParams is not empty, including when the only
        // filter is the sale pair.
        mView?.findViewById<View>(R.id.filter_applied_indicator)?.setVisibility(if (mFilterParams.length != 0) View.VISIBLE else View.GONE)

        // Clears the list straight away so old items are not shown during a network load; the
        // adapter becomes null if the fragment has no context.
        mRecyclerView?.setAdapter(if (context != null) ProductAdapter(null, context!!, mItemClickHandler, false, true, parentActivity.listType) else null)

        // The cache is used only when products exist, a response is stored, the request is not
        // forced and a context exists; a null forceNewRequest is not equal to false, so it also
        // goes to the network.
        if (!mProductsList.isNullOrEmpty() && mSearchCategoryResponse != null && forceNewRequest == false && context != null) {

            didBindData(true)

            // USE CACHED DATA INSTEAD OF AN ACTUAL API CALL //
            val page = mSearchCategoryResponse?.data?.pagination?.page
            val totalPages = mSearchCategoryResponse?.data?.pagination?.total_pages
            val canLoadMore = page != totalPages
            mRecyclerView?.setAdapter(ProductAdapter(mProductsList, context!!, mItemClickHandler, canLoadMore, true, parentActivity.listType))
        }
        else {

            // This branch never sets an adapter; it shows snackbars with the deal id and the
            // returned data, and calls didBindData from the request callback.
            if (mIntentType == IntentType.APP_ONLY_DEAL) {

                mView?.let {
                    it.post { Snackbar.make(it, "show sku for deal " + getDealAppOnlyDealId(), Snackbar.LENGTH_LONG).show() }
                }

                getDealAppOnlyDealId()?.let {
                    mApiHelper.getWidgetSkuList(it) { success, data, errorMessage ->
                        mView?.let { rootView ->
                            Snackbar.make(rootView, data.toString(), Snackbar.LENGTH_LONG).show()
                        }
                        didBindData(true)
                    }
                }
            }
            else if (mIntentType == IntentType.CLEARANCE_SALE) {
                // The first clearance page replaces mProductsList rather than appending to it, and
                // the response is stored whether or not success is true.
                getClearanceSaleResults(mPage, parentActivity.sortValue, parentActivity.sortOrder, mFilterParams) { success, response, errorMessage ->

                    mSearchCategoryResponse = response
                    val page = response?.data?.pagination?.page
                    val totalPages = response?.data?.pagination?.total_pages
                    val canLoadMore = page != totalPages

                    mProductsList = response?.data?.products

                    // If the fragment has lost its context by the time the response arrives, the
                    // state is still stored but the list and callback are skipped.
                    if (context != null) {
                        handleToggleVisibility()
                        didBindData(true)
                        mRecyclerView?.setAdapter(ProductAdapter(mProductsList, requireContext(), mItemClickHandler, canLoadMore, true, parentActivity.listType))
                    }
                }
            } else if (mIntentType == IntentType.QUERY) {

                getSearchCategoryResults(getQueryFromIntent(), "", mPage, parentActivity.sortValue, parentActivity.sortOrder, mFilterParams, parentActivity.includeCategoryId) { success, response, errorMessage ->

                    if (success && response != null) {

                        // screenHasData is set only on a successful search; a failure shows the
                        // activity's error view and a snackbar instead.
                        parentActivity.screenHasData = true
                        mSearchCategoryResponse = response
                        val page = response.data?.pagination?.page
                        val totalPages = response.data?.pagination?.total_pages
                        val canLoadMore = page != totalPages
                        mProductsList = response.data?.products

                        handleToggleVisibility()
                        didBindData(true)
                        mRecyclerView?.setAdapter(if (context != null) ProductAdapter(mProductsList, context!!, mItemClickHandler, canLoadMore, true, parentActivity.listType) else null)
                    } else {
                        parentActivity.toggleErrorView(true, errorMessage)
                        AlertUtils.showSnackBar(view, errorMessage)
                    }
                }
            } else if (mIntentType == IntentType.CATEGORIES) {

                val categoryId = getCategoryData()
                if (categoryId != null) {
                    // getCategoryProducts calls this block only on success; on failure it shows a
                    // toast and does not call it.
                    getCategoryProducts(categoryId, mPage, parentActivity.sortValue, parentActivity.sortOrder, mFilterParams) { response ->
                        mSearchCategoryResponse = response
                        val page = response?.data?.pagination?.page
                        val totalPages = response?.data?.pagination?.total_pages
                        val canLoadMore = page != totalPages
                        mProductsList = response?.data?.products
                        // Recomputes sale row visibility from the new filters before the context
                        // check, so it runs even when the list is not rebuilt.
                        handleToggleVisibility()
                        if (context != null) {
                            didBindData(true)
                            mRecyclerView?.setAdapter(ProductAdapter(mProductsList, requireContext(), mItemClickHandler, canLoadMore, true, parentActivity.listType))
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs a ProductCategoryHandler request and parses the success payload's text into a
     * SearchCategoryResponse before passing it to completion.
     */
    fun getCategoryProducts(categoryId: String, page: Int, sortValue: String, sortOrder: String?, filterParams: String, completion:(SearchCategoryResponse?) -> Unit) {
        ProductCategoryHandler(categoryId, page, sortValue, sortOrder, filterParams, object : NetworkCallback  {
            override fun handleOnSuccess(data: Any) {

                val response = JsonUtils.fromJson(data.toString(), SearchCategoryResponse::class.java)
                completion(response)
            }

            override fun handleOnFailure(exception: IBBaseException, err: Any) {
                AlertUtils.showToast(mContext, exception.errorMessage)
            }
        }).execute()
    }

    /**
     * Turns the result into (success, response, message): a parsed status of "failure" gives false
     * with data.msg, any other status gives true with the response, and a request failure gives
     * false with the exception message.
     */
    fun getSearchCategoryResults(query:String?, category : String?, page: Int, sortValue:String, sortOrder:String?, filterParams:String, searchKey:String, completion:(Boolean, SearchCategoryResponse?, String?) -> Unit ) {
        SearchCatalogHandler(query, category, page, sortValue, sortOrder, filterParams, searchKey, object : NetworkCallback {
            override fun handleOnSuccess(response: Any) {
                response.let {
                    val searchCategoryResponse : SearchCategoryResponse = JsonUtils.fromJson(response.toString(), SearchCategoryResponse::class.java)
                    if (searchCategoryResponse.status == "failure") {
                        completion(false, null, searchCategoryResponse.data?.msg)
                    }
                    else {
                        completion(true, searchCategoryResponse, null)
                    }

                }
            }

            override fun handleOnFailure(exception: IBBaseException, `object`: Any) {
                completion(false, null, exception.errorMessage)
            }
        }).execute()
    }

    /**
     * Forwards to ApiHelper, which calls completion with the same (success, response, message)
     * shape as the search request.
     */
    fun getClearanceSaleResults(page:Int, sortValue:String, sortOrder:String?, filterParams:String, completion:(Boolean, SearchCategoryResponse?, String?) -> Unit) {
        mApiHelper.getClearanceSaleResults(page, sortValue, sortOrder, filterParams, completion)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        val parentActivity = activity as ProductListActivity

        // Acts only on the filter screen's own request code with RESULT_OK and a result intent
        // that carries a category bundle.
        if (requestCode == CHOOSE_FILTERS_RESULT && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                val categoryBundle = data.getBundleExtra("SearchFilterActivity:CategoryBundle")

                if (categoryBundle != null) {
                    val query = categoryBundle.getString("query")
                    val categoryId = categoryBundle.getString("categoryId")
                    val filterParams = data.getStringExtra("SearchFilterActivity:Filter")
                    val clearFilterParams = data.getBooleanExtra("SearchFilterActivity:clear_filter", false)

                    // Storing the returned range lets the next filter screen open with it instead
                    // of rereading the response.
                    val minMaxBundle = data.getBundleExtra("SearchFilterActivity:MinMaxBundle")
                    if (minMaxBundle != null) {

                        mMinPrice = minMaxBundle.getInt("min")
                        mMaxPrice = minMaxBundle.getInt("max")
                    }

                    Log.e("filter-x", "query " + query + " category " + categoryId)

                    // Reloads only when the returned params differ from mFilterParams ignoring
                    // case, e.g. current "a=1" and returned "A=1" cause no reload; the clear flag
                    // makes the new value an empty string.
                    if (!mFilterParams.equals(filterParams, ignoreCase = true)) {
                        mFilterParams = if (clearFilterParams) "" else filterParams.toString()
                        parentActivity.listChangeObserver.notifyChanges(ProductListObserverType.FILTERS_APPLIED)
                    }
                }
            }
        }
        // The base implementation is called after the result has been handled, whatever the
        // request code.
        super.onActivityResult(requestCode, resultCode, data)
    }


}
