/*
 * Shows one product's detail screen: it loads the product for the SKU in the intent, fills price,
 * quantity, offers, bulk-price, seller and shipping sections, and turns taps into cart, quotation,
 * contact and navigation actions. Data flows from getPdpData into bindData(product), which stores
 * the response in mProductDetailResponse; every later handler reads that shared field. Quantity
 * changes all pass through setProductQtySelected, which clamps to the minimum, writes
 * currentQuantity back into the response and re-runs bindData(product), so the screen is always
 * redrawn from the response. bindData() with no arguments must run first, because it resets the
 * views and starts the fetch. Visited SKUs are kept in mSkuHistoryStack so that back presses step
 * through earlier products inside this same activity.
 */
package braronix.com.braronix.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.ImageClickListener
import com.synnapps.carouselview.ImageListener

import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.openCartActivity
import braronix.com.braronix.openContactActivity
import braronix.com.braronix.openBulkQuoteActivity
import braronix.com.braronix.openKeyValueListActivity
import braronix.com.braronix.openLongTextActivity
import braronix.com.braronix.openPDPActivity
import braronix.com.braronix.adpaters.BulkPriceAdapter
import braronix.com.braronix.adpaters.MultipleVendorAdapter
import braronix.com.braronix.adpaters.MultipleVendorClickListener
import braronix.com.braronix.dialogs.AllOffersDialog
import braronix.com.braronix.dialogs.DialogPdpPricingDetails
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.enums.StockStatus
import braronix.com.braronix.extensions.getView
import braronix.com.braronix.extensions.openImageViewer
import braronix.com.braronix.extensions.setHorizontalLayoutManager
import braronix.com.braronix.extensions.setLinearLayoutManager
import braronix.com.braronix.extensions.setVerticalGridLayoutManager
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.extensions.strikeText
import braronix.com.braronix.extensions.endEditing
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.ImageHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.ProductDetailResponse
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.RecommendedProductsBean
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.ShipmentInformation
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.cartHandlers.AddToCartWithWebViewHandler
import braronix.com.braronix.network.latest.handlers.categoryHandlers.IBCashTabInfoHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.widgets.IBImageView
import braronix.com.braronix.widgets.MockPlaceHolder

import org.json.JSONException
import org.json.JSONObject
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Besides its own listeners, the activity is the click listener for the quantity and toggle
 * buttons, and the vendor list reports per-seller add-to-cart taps back to it through
 * MultipleVendorClickListener.
 */
class PDPActivity : IBBaseActivity(), View.OnClickListener, MultipleVendorClickListener {

    /**
     * Holds the last successfully loaded product. It stays null until the first load completes, so
     * handlers that force-unwrap its fields assume that load has already happened.
     */
    private var mProductDetailResponse: ProductDetailResponse? = null
    /**
     * These two labels double as state: bindData writes one of them onto the add-to-cart button,
     * and handleBuyingActions compares the button text against them to decide between cart and
     * quote.
     */
    private val TEXT_ADD_TO_QUOTE = "Ask For Quote"
    private val TEXT_ADD_TO_CART = "Add To Cart"
    internal val mApiHelper = ApiHelper()

    /**
     * A set, not a stack: visiting the same SKU twice stores it once, so one back press removes
     * every visit to that SKU. It keeps the order in which SKUs were first recorded, and
     * onBackPressed reopens the last of them.
     */
    private val mSkuHistoryStack = linkedSetOf<String?>()
    /**
     * Read fresh from the current intent each time, so after onNewIntent replaces the intent this
     * returns the new SKU.
     */
    val mIntentSku: String? get() = intent?.getStringExtra("PROD_ID")
    /**
     * Starts at 1 and is raised to the product's minQty on the first bind if 1 is below it.
     */
    private var mProductSelectedQuantity: Int = 1

    /**
     * Opens the detail screen for a tapped recommended product; beans of any other type are
     * ignored.
     */
    internal val mOnProductClick: (Int?, ArrayList<View>?, Any?) -> Unit = { _, _, bean ->
        when (bean) {
            is RecommendedProductsBean -> openPDPActivity(this, bean.sku, bean.title)
        }
    }

    /**
     * Called with the tapped slab index. Every slab is first cleared so that only the tapped one
     * stays marked, then the quantity jumps to that slab's min_qty. For example, tapping a slab
     * with min_qty 50 sets the quantity to 50 and redraws the screen.
     */
    private val mBulkPriceClickHandler: (Int?, ArrayList<View>?, Any?) -> Unit = { _, _, position ->
        when (position) {
            is Int -> {
                val size = mProductDetailResponse?.data?.bulk_price?.size!!
                for (i in 0 until size) {
                    mProductDetailResponse?.data?.bulk_price?.get(i)?.setSelected(false)
                }
                mProductDetailResponse?.data?.bulk_price?.get(position)?.setSelected(true)

                mProductSelectedQuantity = mProductDetailResponse?.data?.bulk_price?.get(position)?.min_qty!!
                // setProductQtySelected re-marks whichever slab data.selectedBulkPricePosition
                // reports, so the final highlight comes from that value rather than directly from
                // the tapped row.
                setProductQtySelected(mProductSelectedQuantity)
            }
        }
    }

    /**
     * Keeps each carousel page's ImageView by position so the image click handler can hand that
     * exact view to openImageViewer.
     */
    private val mCarouselPages = HashMap<Int, ImageView>()

    private var imageListener: ImageListener = object : ImageListener {
        override fun setImageForPosition(position: Int, imageView: ImageView) {
            mCarouselPages[position] = imageView
            mProductDetailResponse?.let {
                val url = "http://" + it.data?.images!![position].image
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ImageHelper.setImage(this@PDPActivity, imageView, url, false)
            }
        }
    }

    /**
     * Hides the floating menu while the user scrolls down and shows it again on scrolling up;
     * equal positions leave it unchanged.
     */
    private val scrollListener =
        NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > oldScrollY) {
                findViewById<FloatingActionMenu>(R.id.main_fab).visibility = View.GONE
            }
            if (scrollY < oldScrollY) {
                findViewById<FloatingActionMenu>(R.id.main_fab).visibility = View.VISIBLE
            }
            val partialHeight = v.measuredHeight
            val totalHeight = v.getChildAt(0).measuredHeight
        }

    /**
     * Plus and minus change the quantity by one and let setProductQtySelected enforce the floor:
     * with minQty 5 and quantity 5, minus gives 4, which shows the minimum toast and resets to 5.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when {
            v!!.id == R.id.menu_plus -> {
                setProductQtySelected(++mProductSelectedQuantity)
            }
            v.id == R.id.menu_minus -> {
                setProductQtySelected(--mProductSelectedQuantity)
            }
            v.id == R.id.btn_bulk_discounts -> {
                toggleBulkOrderView()
            }
            v.id == R.id.btn_supplier_info -> {
                toggleSellerInfo()
            }
        }
    }

    /**
     * The SKU is recorded before binding so the history holds the first product even if its load
     * fails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdp)
        mSkuHistoryStack.add(mIntentSku)
        init()
        bindData()
        SmartechEvents.screenView(this, "PdpDetail")
    }

    /**
     * Storing the new intent before the history add is needed because mIntentSku reads from
     * intent; the scroll reset starts the new product at the top.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
        mSkuHistoryStack.add(mIntentSku)
        bindData() // renews the view with the new set intent
        findViewById<NestedScrollView>(R.id.scroll_view).smoothScrollTo(0, 0)
    }

    /**
     * Resets the screen to its loading state and wires every listener that does not depend on
     * product data. The content stays hidden until bindData(product) shows it after a successful
     * fetch.
     */
    private fun bindData() {
        findViewById<MockPlaceHolder>(R.id.progress_bar_product_detail).visibility = View.VISIBLE
        findViewById<View>(R.id.view_similar_products).visibility = View.GONE
        findViewById<View>(R.id.view_customer_also_viewed).visibility = View.GONE
        findViewById<LinearLayout>(R.id.content_view).visibility = View.GONE

        findViewById<RecyclerView>(R.id.bulk_qty_list).setVerticalGridLayoutManager(this)

        findViewById<View>(R.id.view_similar_products).findViewById<RecyclerView>(R.id.recycler_view).setHorizontalLayoutManager(this)
        findViewById<View>(R.id.view_customer_also_viewed).findViewById<RecyclerView>(R.id.recycler_view).setHorizontalLayoutManager(this)

        // Adds the underline flag to the existing paint flags instead of replacing them, so other
        // text styling is kept.
        findViewById<AppCompatTextView>(R.id.text_customised_order).paintFlags = findViewById<AppCompatTextView>(R.id.text_customised_order).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<RecyclerView>(R.id.bulk_qty_list).isNestedScrollingEnabled = false

        //setting title text
        getTitle?.let {
            findViewById<AppCompatTextView>(R.id.toolbar_title).text = it
        }

        findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener(scrollListener)
        // Opening or closing the floating menu fades the dimmer in or out; tapping the dimmer
        // closes the menu, which in turn undims it through this same listener.
        findViewById<FloatingActionMenu>(R.id.main_fab).setOnMenuToggleListener(object : FloatingActionMenu.OnMenuToggleListener {
            override fun onMenuToggle(opened: Boolean) {
                setBackgroundDimming(opened)
            }
        })

        findViewById<View>(R.id.dimmer_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<FloatingActionMenu>(R.id.main_fab).close(true);
            }
        })

        findViewById<FloatingActionButton>(R.id.menu_add_to_quotation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<FloatingActionMenu>(R.id.main_fab).close(true);
                handleAddToQuote()
            }
        })

        findViewById<FloatingActionButton>(R.id.menu_order_by_call).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<FloatingActionMenu>(R.id.main_fab).close(true);
                openContactActivity(this@PDPActivity)
            }
        })

        // Nothing is fetched when the intent has no SKU, so the placeholder set above stays
        // visible. The retry button reuses the same SKU and repeats the fetch after hiding the
        // error view.
        mIntentSku?.let { sku ->
            getPdpData(sku)
            findViewById<AppCompatButton>(R.id.btn_retry).setOnClickListener {
                findViewById<View>(R.id.view_something_went_wrong).visibility = View.GONE
                findViewById<MockPlaceHolder>(R.id.progress_bar_product_detail).visibility = View.VISIBLE
                getPdpData(sku)
            }
            findViewById<FloatingActionButton>(R.id.menu_request_call).setOnClickListener(BindDataFabClickListener(sku, this))
        }

        // click listener on image carousel
        findViewById<CarouselView>(R.id.carousel_view).imageClickListener = object : ImageClickListener {
            // Builds the full list of scheme-prefixed image URLs and opens the viewer at the
            // tapped position, but only if that page's view has already been cached by the image
            // listener.
            override fun onClick(position: Int) {
                mProductDetailResponse?.let {
                    it.data?.images?.let { images ->
                        if (images.isNotEmpty()) {
                            var list = ArrayList<String>()
                            images.forEach { image ->
                                list.add("http://" + image.image)
                            }
                            mCarouselPages[position]?.let { page ->
                                openImageViewer(position, list, page)
                            }
                        }
                    }
                }
            }
        }

        // The offers and cash buttons act as two tabs: the selected one turns white and the other
        // gets the divider color, and each hides the other tab's content.
        findViewById<AppCompatButton>(R.id.btn_offers).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<HtmlTextView>(R.id.text_ib_cash).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.btn_offers).setBackgroundColor(Color.WHITE)
                findViewById<AppCompatButton>(R.id.btn_ib_cash).setBackgroundColor(ContextCompat.getColor(this@PDPActivity, R.color.divider))
                findViewById<ConstraintLayout>(R.id.view_coupon).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.text_view_offer).visibility = if (findViewById<AppCompatTextView>(R.id.text_view_offer).visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
        })

        findViewById<AppCompatButton>(R.id.btn_ib_cash).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<ConstraintLayout>(R.id.view_coupon).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.btn_ib_cash).setBackgroundColor(Color.WHITE)
                findViewById<AppCompatButton>(R.id.btn_offers).setBackgroundColor(ContextCompat.getColor(this@PDPActivity, R.color.divider))
                // The cash text is fetched on every tap and shown only when the request succeeds
                // with a non-null body; on failure the area stays hidden.
                getIBCashInfo { isSuccess, info ->
                    if (isSuccess && info != null) {
                        findViewById<HtmlTextView>(R.id.text_ib_cash).setHtml(info)
                        findViewById<HtmlTextView>(R.id.text_ib_cash).visibility = View.VISIBLE
                    }
                }
            }
        })

        findViewById<AppCompatEditText>(R.id.text_product_qty).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                endEditing(findViewById<AppCompatEditText>(R.id.text_product_qty), mContext)
                // Only the Done action is consumed. An empty field falls back to the product's
                // minQty; otherwise the typed number goes through setProductQtySelected, which
                // raises it to the minimum if needed.
                return if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (findViewById<AppCompatEditText>(R.id.text_product_qty).text!!.length > 0) {
                        mProductSelectedQuantity = findViewById<AppCompatEditText>(R.id.text_product_qty).text.toString().toInt()
                        setProductQtySelected(mProductSelectedQuantity)
                    } else {
                        mProductSelectedQuantity = mProductDetailResponse?.data?.minQty!!
                        setProductQtySelected(mProductSelectedQuantity)
                    }

                    true
                } else {
                    false
                }
            }
        })

        findViewById<AppCompatButton>(R.id.btn_product_description).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openLongTextActivity(this@PDPActivity, findViewById<AppCompatButton>(R.id.btn_product_description).text.toString(), mProductDetailResponse?.data?.description, IntentType.HTML_TEXT)
            }
        })

        findViewById<AppCompatButton>(R.id.btn_product_specifications).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The feature list is copied into an ArrayList of Any because the key/value screen
                // takes that type.
                openKeyValueListActivity(findViewById<AppCompatButton>(R.id.btn_product_specifications).text.toString(), arrayListOf<Any>().apply { addAll(mProductDetailResponse?.data?.features!!) }, IntentType.KEY_VALUE_LIST)
            }
        })
    }

    /**
     * Fetches the product for the SKU; GetPdpDataCallback, built with this activity and the SKU,
     * receives the result.
     */
    fun getPdpData(skuId: String) {
        getProductDetail(skuId, GetPdpDataCallback(this, skuId))
    }

    /**
     * Redraws every product section from the response and is called again on each quantity change.
     * screenHasData is set before any drawing, and the loading and error views are hidden so the
     * content is what stays on screen.
     */
    fun bindData(product: ProductDetailResponse) {
        screenHasData = true
        findViewById<View>(R.id.view_something_went_wrong).visibility = View.GONE
        findViewById<MockPlaceHolder>(R.id.progress_bar_product_detail).visibility = View.GONE
        findViewById<LinearLayout>(R.id.content_view).visibility = View.VISIBLE

        mProductDetailResponse = product
        findViewById<AppCompatTextView>(R.id.text_off_percent).visibility = mProductDetailResponse?.data?.discountVisibility!!
        findViewById<AppCompatTextView>(R.id.strike_price).visibility = mProductDetailResponse?.data?.discountVisibility!!

        findViewById<AppCompatTextView>(R.id.view_bulk_discounts_tag).visibility = if (mProductDetailResponse?.data?.bulk_price.isNullOrEmpty()) View.GONE else View.VISIBLE

        findViewById<AppCompatButton>(R.id.btn_product_description).visibility = if (mProductDetailResponse?.data?.description.isNullOrEmpty()) View.GONE else View.VISIBLE

        // If the stored quantity is below the minimum, it is raised and setProductQtySelected
        // re-enters this method; on that second pass the values are equal, so the recursion stops.
        // For example, quantity 1 with minQty 10 becomes 10 and binds once more.
        if (mProductSelectedQuantity < mProductDetailResponse?.data?.minQty!!) {
            mProductSelectedQuantity = mProductDetailResponse?.data?.minQty!!
            setProductQtySelected(mProductSelectedQuantity)
        }

        bindBulkQtyData()

        mProductDetailResponse?.data?.let {
            // Any status other than in-stock shows the out-of-stock tag; the buy buttons stay
            // visible and are blocked at tap time in handleBuyingActions.
            if (it.stockStatus == StockStatus.IN_STOCK.status) {
                findViewById<AppCompatTextView>(R.id.out_of_stock_tag).visibility = View.GONE
            } else findViewById<AppCompatTextView>(R.id.out_of_stock_tag).visibility = View.VISIBLE

            // Quote-only products hide buy-now and availability and relabel the main button, which
            // switches its tap behavior to the quote path.
            if (it.isQuoteOnly) {
                findViewById<View>(R.id.view_check_availability).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.btn_buy_now).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.btn_add_to_cart).setText(TEXT_ADD_TO_QUOTE)
                findViewById<AppCompatButton>(R.id.btn_add_to_cart).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.view_check_availability).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.btn_buy_now).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.btn_add_to_cart).setText(TEXT_ADD_TO_CART)
                findViewById<AppCompatButton>(R.id.btn_add_to_cart).visibility = View.VISIBLE
            }
        }

        val offers = mProductDetailResponse?.data?.offers
        // The offers section appears when there is at least one offer, but the all-offers link
        // only when there are two or more; the coupon fields always show the first offer.
        findViewById<View>(R.id.view_offers_section).visibility = if ((offers?.count() ?: 0) > 0) View.VISIBLE else View.GONE
        if (!offers.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.text_view_offer).visibility = if (offers.size > 1) View.VISIBLE else View.GONE
            findViewById<AppCompatTextView>(R.id.text_coupon_code).text = mProductDetailResponse?.data?.offers?.firstOrNull()?.coupon_code
            findViewById<AppCompatTextView>(R.id.coupon_text).text = mProductDetailResponse?.data?.offers?.firstOrNull()?.description
            findViewById<AppCompatTextView>(R.id.coupon_tnc).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    openLongTextActivity(this@PDPActivity, "Terms and Conditions", mProductDetailResponse?.data?.offers?.firstOrNull()?.terms_and_conditions, IntentType.HTML_TEXT)
                }
            })

            findViewById<AppCompatTextView>(R.id.text_view_offer).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AllOffersDialog(this@PDPActivity, R.style.full_dialog, offers, Gravity.BOTTOM).show(DialogAnimation.BOTTOM_TO_TOP)
                }
            })
        }

        findViewById<AppCompatTextView>(R.id.product_title).text = mProductDetailResponse?.data?.title


        // When the product has a linked child product, its card is shown with the child's title,
        // price and first medium image, and tapping it opens the child's detail screen.
        if (mProductDetailResponse?.data?.childSkuInfo?.child_product_obj != null) {
            findViewById<View>(R.id.view_private_label).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    openPDPActivity(this@PDPActivity, mProductDetailResponse?.data?.childSkuInfo?.child_product_obj?.sku, mProductDetailResponse?.data?.childSkuInfo?.child_product_obj?.title)
                }
            })

            findViewById<View>(R.id.view_private_label).visibility = View.VISIBLE
            findViewById<View>(R.id.view_private_label).findViewById<AppCompatTextView>(R.id.title).text = mProductDetailResponse?.data?.childSkuInfo?.child_product_obj?.title
            findViewById<View>(R.id.view_private_label).findViewById<AppCompatTextView>(R.id.power_brand_price).text = String.format(getString(R.string.price_text), mProductDetailResponse?.data?.childSkuInfo?.formattedSalePrice)
            findViewById<View>(R.id.view_private_label).findViewById<IBImageView>(R.id.image).setImage(mProductDetailResponse?.data?.childSkuInfo?.child_product_obj?.images?.get(0)?.medium)
        } else {
            findViewById<View>(R.id.view_private_label).visibility = View.GONE
        }

        findViewById<AppCompatTextView>(R.id.sub_title).text = mProductDetailResponse?.data?.supplier?.name
        findViewById<AppCompatTextView>(R.id.actual_text).text = String.format(getString(R.string.price_text), mProductDetailResponse?.data?.formattedSalePrice)
        findViewById<AppCompatTextView>(R.id.strike_price).text = String.format(getString(R.string.strike_text), mProductDetailResponse?.data?.formattedStrikedPrice)
        findViewById<AppCompatTextView>(R.id.strike_price).strikeText()
        // carousel view
        findViewById<CarouselView>(R.id.carousel_view).setImageListener(imageListener)
        // Setting the page count after the listener lets the carousel request each page's image
        // through imageListener.
        findViewById<CarouselView>(R.id.carousel_view).setPageCount(mProductDetailResponse?.data?.images!!.size)

        findViewById<AppCompatTextView>(R.id.toolbar_title).text = product.data?.title
        findViewById<HtmlTextView>(R.id.seller_name).setHtml(String.format(getString(R.string.seller_info_name, product.data?.optimumVendor?.name)))
        findViewById<AppCompatTextView>(R.id.text_min_order_qty).text = String.format(getString(R.string.min_order_qty), mProductDetailResponse?.data?.minQty)
        findViewById<AppCompatTextView>(R.id.text_price_per_piece).text = String.format(getString(R.string.price_text), mProductDetailResponse?.data?.formattedPricePerPiece)
        findViewById<AppCompatTextView>(R.id.text_off_percent).text = String.format(getString(R.string.percent_discount), mProductDetailResponse?.data?.formattedDiscountPercent)
        // Shows the quantity that setProductQtySelected last stored in the response, not whatever
        // text was typed before the redraw.
        findViewById<AppCompatEditText>(R.id.text_product_qty)?.setText(mProductDetailResponse?.data?.let { it.currentQuantity.toString() })
        // The unit-of-measure label is only shown when the magnitude is above 1.
        findViewById<AppCompatTextView>(R.id.magnitude_of_uom).visibility = if (mProductDetailResponse?.data?.magnitudeOfUom!! > 1) View.VISIBLE else View.GONE
        findViewById<AppCompatTextView>(R.id.magnitude_of_uom).text = String.format(getString(R.string.magnitude_of_uom), mProductDetailResponse?.data?.magnitudeOfUom)
        setShipmentInfo(mProductDetailResponse?.data?.shipmentInformation)
        findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.share_fab).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getShareAppDetail()
                share(mProductDetailResponse?.data?.title, mProductDetailResponse?.data?.share_url)
            }
        })

        // These helpers re-register their click listeners on every bind, so the listeners always
        // capture the latest product.
        handleBuyingActions()

        handlePricingDetails(product)

        handlePincodeCheck(product)

        handleBulkQuote(product)

        handleMultipleVendor()
    }

    /**
     * The vendor list always starts collapsed. A null list leaves the section's visibility as it
     * was, one vendor builds the adapter with false and more than one with true, and an empty list
     * hides the whole section.
     */
    private fun handleMultipleVendor() {
        findViewById<View>(R.id.view_seller_info).findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        var mVendorData = mProductDetailResponse?.data?.vendors_list
        if (mVendorData != null) {
            findViewById<View>(R.id.view_seller_info).visibility = View.VISIBLE
            findViewById<View>(R.id.view_seller_info).findViewById<RecyclerView>(R.id.recycler_view).setLinearLayoutManager(this)
            if (mVendorData.size == 1) {
                findViewById<View>(R.id.view_seller_info).findViewById<RecyclerView>(R.id.recycler_view).adapter = MultipleVendorAdapter(this, mVendorData, false, this)
            } else if (mVendorData.size > 1)
                findViewById<View>(R.id.view_seller_info).findViewById<RecyclerView>(R.id.recycler_view).adapter = MultipleVendorAdapter(this, mVendorData, true, this)
        }
        if (mProductDetailResponse?.data?.vendors_list?.size == 0) {
            findViewById<View>(R.id.view_seller_info).visibility = View.GONE
        }
    }

    /**
     * A vendor-row tap adds to cart with that vendor's code as the seller and does not open the
     * cart afterwards.
     */
    override fun onVendorAddToCartTapped(vendorCode: Int) {
        handleAddToCart(false, vendorCode.toString())
    }

    override fun getShareAppDetail(): Pair<String, String> {
        return Pair(mProductDetailResponse?.data?.title ?: "", mProductDetailResponse?.data?.share_url ?: "")
    }

    /**
     * The custom order request uses the last bulk slab's min_qty as the starting quantity, the
     * same number bindBulkQtyData shows in the link text; with no slabs the tap does nothing.
     */
    private fun handleBulkQuote(product: ProductDetailResponse) {
        findViewById<AppCompatTextView>(R.id.text_customised_order).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                product?.data?.bulk_price?.let {
                    it.lastOrNull()?.let { bulk_price ->
                        openBulkQuoteActivity(this@PDPActivity, product?.data?.title, bulk_price.min_qty.toString(), product?.data?.sku)
                    }
                }
            }
        })
    }

    private fun handlePincodeCheck(product: ProductDetailResponse) {
        findViewById<AppCompatButton>(R.id.btn_check_pincode)
            .setOnClickListener(PincodeCheckClickListener(this, product))

        // The edit button swaps the saved pincode result card back for the entry card.
        findViewById<AppCompatImageButton>(R.id.btn_update_pincode)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<CardView>(R.id.card_enter_pincode).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.card_pincode_details).visibility = View.GONE
                }
            })
    }

    private fun handlePricingDetails(productDetails: ProductDetailResponse) {
        findViewById<AppCompatImageButton>(R.id.btn_pricing_details).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogPdpPricingDetails(this@PDPActivity, R.style.full_dialog, productDetails).show(DialogAnimation.BOTTOM_TO_TOP)
            }
        })
    }

    /**
     * Does nothing before a product is loaded. Without a stored quotation ID a new quotation is
     * created with this item; otherwise the item is added to the existing quotation. The quantity
     * is taken from the text field as typed.
     */
    private fun handleAddToQuote() {
        if(mProductDetailResponse == null){
            return
        }
        if(AppPreference.getInstance().quotationID.isNullOrEmpty()){
            addToQuotation(mProductDetailResponse?.data?.sku!!, findViewById<AppCompatEditText>(R.id.text_product_qty).text.toString())
        } else{
            addItemInQuotation(mProductDetailResponse?.data?.sku!!, findViewById<AppCompatEditText>(R.id.text_product_qty).text.toString())
        }
    }

    private fun addToQuotation(sku: String, qty: String) {
        val loading = showLoading("Adding to quotation...")
        mApiHelper.addProductToQuotation(sku, qty, AddToQuotationCallback(this, loading, sku, qty))
    }

    private fun addItemInQuotation(sku: String, qty: String) {
        val loading = showLoading("Adding to quotation...")
        mApiHelper.addProductInQuotation(sku, qty, AppPreference.getInstance().quotationID!!, AddItemInQuotationCallback(this, loading, sku, qty))
    }

    /**
     * The dimmer is made visible before the fade so a fade-in can be seen; the end action then
     * sets the final visibility, leaving it GONE after fading out.
     */
    private fun setBackgroundDimming(dimmed: Boolean) {
        val alpha = (if (dimmed) 1 else 0).toFloat()
        val visibility = if (dimmed) View.VISIBLE else View.GONE
        findViewById<View>(R.id.dimmer_view).visibility = View.VISIBLE
        findViewById<View>(R.id.dimmer_view).animate().alpha(alpha).setDuration(20)
            .withEndAction {
                findViewById<View>(R.id.dimmer_view).visibility = visibility
            }.start()
    }

    /**
     * Builds the analytics event for a quote request. The typed quantity wins over the qty
     * argument, and optional fields are only added when present, so the map never holds nulls.
     */
    internal fun addToQuoteEvent(sku: String, qty: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["prid"] = sku
        val productQty = findViewById<AppCompatEditText>(R.id.text_product_qty).text.toString()
        if (!productQty.isNullOrEmpty())
            eventMap["prqt"] = productQty!!.toInt()
        else
            eventMap["prqt"] = qty!!.toInt()
        mProductDetailResponse?.data?.pricePerPiece?.let { eventMap["price"] = it }
        // The cart ID is included only if it parses as an integer.
        AppPreference.getInstance().cartID.toIntOrNull()?.let { eventMap["cartId"] = it }
        mProductDetailResponse?.data?.title?.let { eventMap["brand"] = it }
        mProductDetailResponse?.data?.category?.name?.let { eventMap["category"] = it }
        eventMap["productUrl"] = "https://www.braronix.com/quotation/quotation/"
        mProductDetailResponse?.data?.images?.get(0)?.let { eventMap["productImage"] = "http://" + it.image }

        SmartechEvents.addToQuote(this, eventMap)

    }

    /**
     * Both buttons refuse out-of-stock products with a snackbar. The main button's current label
     * selects the action: cart adds without navigating, quote opens the bulk quote screen at
     * minQty and logs the quote event; buy-now adds and then opens the cart.
     */
    private fun handleBuyingActions() {
        findViewById<AppCompatButton>(R.id.btn_add_to_cart).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mProductDetailResponse?.data?.stockStatus != StockStatus.IN_STOCK.status) {
                    AlertUtils.showSnackBar(getView(this@PDPActivity), "Product is out of stock cannot add to cart.")
                    return
                }

                if (findViewById<AppCompatButton>(R.id.btn_add_to_cart).text == TEXT_ADD_TO_CART) {
                    handleAddToCart(false, null)
                } else if (findViewById<AppCompatButton>(R.id.btn_add_to_cart).text == TEXT_ADD_TO_QUOTE) {
                    mProductDetailResponse?.data?.let {
                        openBulkQuoteActivity(this@PDPActivity, it.title, it.minQty.toString(), it.sku)
                        addToQuoteEvent(it.sku, it.minQty.toString())
                    }
                }
            }
        })

        findViewById<AppCompatButton>(R.id.btn_buy_now).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mProductDetailResponse?.data?.stockStatus != StockStatus.IN_STOCK.status) {
                    AlertUtils.showSnackBar(getView(this@PDPActivity), "Product is out of stock cannot add to cart.")
                    return
                }

                handleAddToCart(true, null)
            }
        })
    }

    /**
     * A null shipment info leaves the previous shipping text in place.
     */
    private fun setShipmentInfo(info: ShipmentInformation?) {
        info?.let {
            findViewById<HtmlTextView>(R.id.shipping_info_text).setHtml(
                String.format(
                    getString(R.string.shipping_info_text),
                    it.title,
                    it.message,
                    it.days
                )
            )
        }
    }

    /**
     * The central quantity setter: a value below minQty shows a toast and is replaced by minQty;
     * otherwise the value already stored in mProductSelectedQuantity is kept. The result is
     * written into currentQuantity, slab highlights are refreshed, and the whole screen is
     * rebound.
     */
    private fun setProductQtySelected(qty: Int) {
        if (qty < mProductDetailResponse?.data?.minQty!!) {
            AlertUtils.showToast(this, "Minimum order Quantity is " + mProductDetailResponse?.data?.minQty)
            mProductSelectedQuantity = mProductDetailResponse?.data?.minQty!!
        }
        mProductDetailResponse?.data?.currentQuantity = mProductSelectedQuantity
        // Highlights are cleared before one slab is re-marked from selectedBulkPricePosition; when
        // that position is null, no slab stays marked.
        if (mProductDetailResponse?.data?.bulk_price != null && mProductDetailResponse?.data?.bulk_price?.isNotEmpty()!!) {
            val size = mProductDetailResponse?.data?.bulk_price?.count() ?: 0
            for (i in 0..size - 1) {
                mProductDetailResponse?.data?.bulk_price?.get(i)?.setSelected(false)
            }
            mProductDetailResponse?.data?.selectedBulkPricePosition?.let {
                mProductDetailResponse?.data?.bulk_price?.get(it)?.setSelected(true)
            }
        }

        bindData(mProductDetailResponse!!)
    }

    /**
     * The bulk section is hidden whenever the product data or slab list is null or empty;
     * otherwise the adapter is rebuilt and the large-order text uses the last slab's min_qty.
     */
    private fun bindBulkQtyData() {
        mProductDetailResponse?.data?.let {
            it.bulk_price?.let {
                if (it.isNotEmpty()) {
                    findViewById<View>(R.id.view_bulk_discounts).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.bulk_qty_list).adapter = BulkPriceAdapter(it, this, mBulkPriceClickHandler)
                    findViewById<AppCompatTextView>(R.id.text_customised_order).text = String.format(getString(R.string.text_large_order), it.last()?.min_qty)
                } else {
                    findViewById<View>(R.id.view_bulk_discounts).visibility = View.GONE
                }
            }?:let {
                findViewById<View>(R.id.view_bulk_discounts).visibility = View.GONE
            }
        }?:let {
            findViewById<View>(R.id.view_bulk_discounts).visibility = View.GONE
        }

    }

    /**
     * The vendor list's own visibility is the toggle state: expanding rotates the arrow to 180,
     * hides the single seller name and shows the list, and collapsing reverses all three.
     */
    private fun toggleSellerInfo() {
        if (findViewById<View>(R.id.view_seller_info).findViewById<RecyclerView>(R.id.recycler_view).visibility == View.GONE) {
            findViewById<AppCompatImageView>(R.id.btn_dropdown_seller).animate().rotation(180f).start()
            findViewById<HtmlTextView>(R.id.seller_name).visibility = View.GONE
            findViewById<View>(R.id.view_seller_info).findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.btn_dropdown_seller).animate().rotation(0f).start()
            findViewById<HtmlTextView>(R.id.seller_name).visibility = View.VISIBLE
            findViewById<View>(R.id.view_seller_info).findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        }
    }

    /**
     * The bulk list's visibility is the toggle state, and all headers, separators and the custom
     * order link follow it together with the arrow rotation.
     */
    private fun toggleBulkOrderView() {
        if (findViewById<RecyclerView>(R.id.bulk_qty_list).visibility == View.GONE) {
            findViewById<AppCompatImageView>(R.id.btn_dropdown).animate().rotation(180f).start()

            findViewById<View>(R.id.discount_btn_separator).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.text_discount).visibility = View.VISIBLE
            findViewById<View>(R.id.view_bulk_discounts).findViewById<AppCompatTextView>(R.id.text_qty).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.text_ppp).visibility = View.VISIBLE
            findViewById<View>(R.id.list_separator).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.bulk_qty_list).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.text_customised_order).visibility = View.VISIBLE

        } else {
            findViewById<AppCompatImageView>(R.id.btn_dropdown).animate().rotation(0f).start()

            findViewById<View>(R.id.discount_btn_separator).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.text_discount).visibility = View.GONE
            findViewById<View>(R.id.view_bulk_discounts).findViewById<AppCompatTextView>(R.id.text_qty).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.text_ppp).visibility = View.GONE
            findViewById<View>(R.id.list_separator).visibility = View.GONE
            findViewById<RecyclerView>(R.id.bulk_qty_list).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.text_customised_order).visibility = View.GONE
        }
    }

    /**
     * Validates the typed quantity before any network call: it must be non-empty, at least minQty
     * and an exact multiple of buyInMultipleOf. For example, with minQty 10 and multiple 5, 12
     * gets the multiple toast and 15 passes. A null multiple also lands on the multiple toast.
     */
    private fun handleAddToCart(openCart: Boolean, sellerCode: String?) {
        val qty = findViewById<AppCompatEditText>(R.id.text_product_qty).text.toString()
        val productSKU = mProductDetailResponse?.data?.sku
        // The item ID is the SKU this screen was opened with, which can differ from the loaded
        // product's own sku.
        val itemID = intent.getStringExtra("PROD_ID")
        if (!TextUtils.isEmpty(qty)) {
            val quantity = Integer.parseInt(qty)
            val minQty = mProductDetailResponse?.data?.minQty!!
            val qtyPerSlab = mProductDetailResponse?.data?.buyInMultipleOf
            if (quantity < minQty) {
                AlertUtils.showToast(mContext, "Minimum order quantity is " + minQty)
            } else if (qtyPerSlab != null && quantity % qtyPerSlab == 0) {
                val cartId = AppPreference.getInstance().cartID

                // A cart ID must already be stored; without one only a generic error toast is
                // shown.
                if (cartId.isNotEmpty()) {
                    if (!TextUtils.isEmpty(qty) && qty.toInt() > 0) {

                        if (!openCart) {
                            AnalyticsHelper.getInstance()?.clickEvents?.actionAddToCart(mProductDetailResponse)
                        } else {
                            AnalyticsHelper.getInstance()?.clickEvents?.actionBuyNow(mProductDetailResponse)
                        }
                        productSKU?.let {
                            // Cart navigation happens only when the add succeeds and the caller
                            // asked for it.
                            apiCallForAddingSKU(cartId, itemID, productSKU, qty, sellerCode) { isAdded ->
                                if (isAdded && openCart) {
                                    openCartActivity()
                                }
                            }
                        }
                    } else {
                        AlertUtils.showToast(this, "Please enter valid quantity...")
                    }
                } else {
                    AlertUtils.showToast(this, "Something went wrong")
                }
            } else {
                AlertUtils.showToast(mContext, "Please enter quantity in multiple of " + mProductDetailResponse?.data?.buyInMultipleOf)
            }
        } else {
            AlertUtils.showToast(this, "Please enter valid quantity...")
        }
    }

    /**
     * Sends the add-to-cart request with a loading dialog that is dismissed on both success and
     * failure. completion(true) is only called for a "success" status (case-insensitive); other
     * statuses show a retry toast and a parse error is only logged, and neither calls completion.
     */
    private fun apiCallForAddingSKU(
        cartId: String,
        itemID: String?,
        sku: String,
        qty: String,
        sellerCode: String?,
        completion: (Boolean) -> Unit
    ) {
        val loading = showLoading("Adding to cart...")
        AddToCartWithWebViewHandler(cartId, sku, qty, "60", sellerCode, object : NetworkCallback {
            override fun handleOnSuccess(data: Any) {
                loading.dismiss()
                try {
                    val response = JSONObject(data.toString())

                    if ("success".equals(response.optString("status"), true)) {
                        // On success the analytics event is recorded and the stored cart count is
                        // replaced by the count the server returns in user_data.
                        addToCart(cartId, itemID, sku, qty)
                        AlertUtils.showToast(this@PDPActivity, "Item added to cart.")
                        val userData = response.getJSONObject("user_data")
                        userData?.let {
                            val cart_count = it.getString("cart_count")
                            AppPreference.getInstance().setCartCount(cart_count)
                        }
                        completion(true)
                    } else {
                        AlertUtils.showToast(
                            this@PDPActivity,
                            "Item not added to cart. Please try again."
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun handleOnFailure(exception: IBBaseException, err: Any) {
                loading.dismiss()
                AlertUtils.showToast(mContext, exception.errorMessage)
            }
        }).execute()
    }

    /**
     * Records the add-to-cart analytics event only; the cart itself was already updated by the
     * request. The cart ID and quantity are converted to integers for the event.
     */
    private fun addToCart(cartId: String, itemID: String?, sku: String, qty: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["prid"] = sku
        eventMap["prqt"] = qty.toInt()
        mProductDetailResponse?.data?.pricePerPiece?.let { eventMap["price"] = it }
        eventMap["cartId"] = cartId.toInt()
        mProductDetailResponse?.data?.title?.let { eventMap["pname"] = it }
        mProductDetailResponse?.data?.category?.name?.let { eventMap["category"] = it }
        mProductDetailResponse?.data?.supplier?.name?.let { eventMap["brand"] = it }
        mProductDetailResponse?.data?.images?.get(0)?.image?.let {
            eventMap["productImage"] = "http://$it"
        }
        eventMap["productUrl"] = "https://www.braronix.com/order/cart"
        SmartechEvents.addToCart(this, eventMap)
    }

    private fun getProductDetail(productId: String, completion: (Boolean, ProductDetailResponse?, String?) -> Unit) {
        mApiHelper.getSkuDetails(productId, completion)
    }

    /**
     * Adapts the network callback to a flag plus text: success passes the response body as a
     * string, failure passes the exception's error message with false.
     */
    fun getIBCashInfo(completion: (Boolean, String?) -> Unit) {
        val callAPi = object : NetworkCallback {
            override fun handleOnSuccess(data: Any) {
                completion(true, data.toString())
            }

            override fun handleOnFailure(exception: IBBaseException, err: Any) {
                completion(false, exception.errorMessage)
            }
        }
        IBCashTabInfoHandler(callAPi).execute()
    }

    /**
     * Drops the current SKU from the history. If nothing is left the activity finishes normally;
     * otherwise the most recently recorded remaining SKU is reopened. If that reopen arrives
     * through onNewIntent, the SKU is added again but is already in the set, so the history does
     * not change.
     */
    override fun onBackPressed() {
        mSkuHistoryStack.remove(mIntentSku)
        if (mSkuHistoryStack.isEmpty()) {
            super.onBackPressed()
        } else openPDPActivity(this, mSkuHistoryStack.last())
    }
}
