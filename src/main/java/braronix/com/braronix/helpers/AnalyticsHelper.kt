/*
 * Builds Firebase Analytics events and logs them for screen views, clicks and several product,
 * home, search and registration actions. Each method starts from the bundle returned by
 * FirebaseParamBundle.getBundle(), adds fields read from the given response models, and logs it
 * under a fixed event name. Callers reach one shared helper through getInstance(), or instanceOf()
 * from Java. Its screenViewEvents and clickEvents inner objects log names prefixed view_ and
 * click_ through the shared mAnalytics instance. The outer setAnalytics* methods instead take a
 * Context and log unprefixed names through FirebaseAnalytics.getInstance(context).
 */
package braronix.com.braronix.helpers

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import braronix.com.braronix.network.deprecated.bean.OrderDetails.MyOrderDetailResponseClass
import braronix.com.braronix.network.deprecated.bean.OrderDetails.MyOrderResponseClass
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.ProductDetailResponse
import braronix.com.braronix.network.deprecated.response.Category.CategoryCatalogResponse
import braronix.com.braronix.network.deprecated.response.Category.HomePageResponse
import braronix.com.braronix.network.deprecated.response.Quotation.AddQuotationResponse
import braronix.com.braronix.network.latest.AppContext
import braronix.com.braronix.network.latest.models.catalogs.CartItem
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.network.latest.models.order.OrderConfirmModel

import java.util.ArrayList

/**
 * The class, its two getters and both inner classes are open, so a subclass can supply its own
 * ScreenViewEvents or ClickEvents through the getters.
 */
open class AnalyticsHelper {

    /**
     * Resolved once, when the helper is constructed, from the context AppContext holds. AppContext
     * must therefore already have a context before the first getInstance() call. Every inner-class
     * event is logged through this instance rather than through a caller's Context.
     */
    private val mAnalytics = FirebaseAnalytics.getInstance(AppContext.getInstance().context)

    /**
     * Inner-class instances, so they can reach mAnalytics and the prefixes; both are created
     * together with the helper.
     */
    internal var screenViewEvents: ScreenViewEvents = ScreenViewEvents()
    internal var clickEvents: ClickEvents = ClickEvents()

    var utmSource = "direct"

    companion object {

        /**
         * Prefixes joined to a suffix to form event names, for example CLICK_INITIAL +
         * "cart_place_order" gives click_cart_place_order.
         */
        private const val CLICK_INITIAL = "click_"
        private const val VIEW_INITIAL = "view_"

        /**
         * Created lazily on the first getInstance() call and kept for the life of the process.
         */
        private var mAnalyticsHelper: AnalyticsHelper? = null
        /**
         * Every read delegates to getInstance(), so it returns the same object; JvmName exposes
         * the getter to Java as instanceOf().
         */
        @get:JvmName("instanceOf") val instance get() = getInstance()
        fun getInstance(): AnalyticsHelper {
            if (mAnalyticsHelper == null) {
                mAnalyticsHelper = AnalyticsHelper()
            }

            // The !! cannot fail here, because the branch above assigns the field whenever it was
            // null.
            return mAnalyticsHelper!!
        }
    }

    open fun getScreenViewEvents(): ScreenViewEvents {
        return screenViewEvents
    }

    open fun getClickEvents(): ClickEvents {
        return clickEvents
    }


    /**
     * Logs product_page_view with the product's sku, title, leaf category, stock, unit, quote and
     * deal flags, prices, status, shipment days, supplier and one category-depth field.
     */
    fun setAnalyticsViewItem(context: Context, productDetailResponse: ProductDetailResponse) {
        var bundle = FirebaseParamBundle.getBundle()
        bundle.putString(
            FirebaseAnalytics.Param.ITEM_ID,
            productDetailResponse.data?.sku
        )
        bundle.putString(
            FirebaseAnalytics.Param.ITEM_NAME,
            productDetailResponse.data?.title
        )
        bundle.putString(
            "leaf_category",
            productDetailResponse.data?.category?.name
        )
        // A null flag is recorded as false rather than left out, so a false in the event can also
        // mean the value was unknown.
        bundle.putBoolean("is_in_stock", productDetailResponse.data?.isInStock ?: false)
        bundle.putString("uom", productDetailResponse.data?.uom)
        bundle.putBoolean(
            "is_quote_only",
            productDetailResponse.data?.isQuoteOnly ?: false
        )
        bundle.putBoolean("is_hot_deal", productDetailResponse.data?.is_hot_deal ?: false)
        // The method returns when data or its tax-inclusive price is null, so no event is logged in
        // that case. Past this line data is known to be non-null, which is why the following lines
        // read it without ?.
        bundle.putDouble(
            "tax_inclusive_price",
            productDetailResponse.data?.tax_inclusive_price ?: return
        )
        // As with the tax-inclusive price, a null sale price returns before the event is logged,
        // and any fields added so far are dropped.
        bundle.putDouble("sale_price", productDetailResponse.data.salePrice ?: return)
        bundle.putString("sku_status", productDetailResponse.data.status)
        bundle.putString(
            "shipment_days",
            productDetailResponse.data.shipmentInformation?.days
        )
        bundle.putString(
            "supplier_name",
            productDetailResponse.data.supplier?.name
        )
        // Only one depth key is written, named after the index of the last parent category. For
        // example, three parents give item_c2_category set to parentCategories[2].name. An empty
        // list, or more than four parents, adds no depth key.
        if (productDetailResponse.data.parentCategories.size == 4) {
            bundle.putString(
                "item_c3_category",
                productDetailResponse.data.parentCategories[3].name
            )
        } else if (productDetailResponse.data.parentCategories.size == 3) {
            bundle.putString(
                "item_c2_category",
                productDetailResponse.data.parentCategories[2].name
            )
        } else if (productDetailResponse.data.parentCategories.size == 2) {
            bundle.putString(
                "item_c1_category",
                productDetailResponse.data.parentCategories[1].name
            )
        } else if (productDetailResponse.data.parentCategories.size == 1) {
            bundle.putString(
                "item_c0_category",
                productDetailResponse.data.parentCategories[0].name
            )
        }
        // Logged through the caller's Context, not through the shared mAnalytics used by the inner
        // classes.
        FirebaseAnalytics.getInstance(context).logEvent("product_page_view", bundle)
    }

    /**
     * Sends only the sku as ITEM_ID. A null response or null data still logs buy_now, with a null
     * item id.
     */
    fun setAnalyticsBuyNow(context: Context, productDetailResponse: ProductDetailResponse) {
        var bundle = FirebaseParamBundle.getBundle()
        bundle.putString(
            FirebaseAnalytics.Param.ITEM_ID,
            productDetailResponse.data?.sku
        )


        FirebaseAnalytics.getInstance(context).logEvent("buy_now", bundle)
    }

    fun setAnalyticsHomepageView(context: Context) {
        var bundle = FirebaseParamBundle.getBundle()
        FirebaseAnalytics.getInstance(context).logEvent("home_page_view", bundle)
    }

    /**
     * Like the home page view and registration events, this sends only the base bundle.
     */
    fun setAnalyticsHomepageBannerClick(context: Context) {
        var bundle = FirebaseParamBundle.getBundle()
        FirebaseAnalytics.getInstance(context).logEvent("homepage_top_banner", bundle)
    }

    fun setAnalyticsRegistrationCompleted(context: Context) {
        var bundle = FirebaseParamBundle.getBundle()
        FirebaseAnalytics.getInstance(context).logEvent("registration_completed", bundle)
    }

    /**
     * Carries the search term, whereas ScreenViewEvents.searchScreen logs view_search without one.
     */
    fun setAnalyticsSearch(context: Context, term: String) {
        var bundle = FirebaseParamBundle.getBundle()
        bundle.putString("term", term)
        FirebaseAnalytics.getInstance(context).logEvent("search_page", bundle)
    }

    /**
     * Screen-view events, each logged as view_ plus a screen suffix. Most of them send only the
     * base bundle, whatever argument is passed.
     */
    open inner class ScreenViewEvents {
        fun homepageView(data: HomePageResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "home", bundle)
        }

        /**
         * Unlike setAnalyticsViewItem, a null response or null data still logs view_pdp, with only
         * the base bundle.
         */
        fun pdpView(productDetailResponse: ProductDetailResponse?) {
            val bundle = FirebaseParamBundle.getBundle()

            productDetailResponse?.data?.let {
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, it.sku)
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, it.title)
                bundle.putString("leaf_category", it.category?.name)
                // The flags are written directly here, with no false default.
                bundle.putBoolean("is_in_stock", it.isInStock)
                bundle.putString("uom", it.uom)
                bundle.putBoolean("is_quote_only", it.isQuoteOnly)
                bundle.putBoolean("is_hot_deal", it.is_hot_deal)
                // The method returns when either price is null, and then view_pdp is not logged.
                // A null response or null data skips the whole block instead, and the event goes
                // out with only the base bundle.
                bundle.putDouble("tax_inclusive_price", it.tax_inclusive_price ?: return)
                bundle.putDouble("sale_price", it.salePrice ?: return)
                bundle.putString("sku_status", it.status)
                bundle.putString("shipment_days", it.shipmentInformation?.days)
                bundle.putString("supplier_name", it.supplier?.name)
                // Same depth rule as setAnalyticsViewItem: for example, two parents give
                // item_c1_category set to parentCategories[1].name.
                if (it.parentCategories.size == 4) {
                    bundle.putString("item_c3_category",
                            it.parentCategories[3].name)
                } else if (it.parentCategories.size == 3) {
                    bundle.putString("item_c2_category",
                            it.parentCategories[2].name)
                } else if (it.parentCategories.size == 2) {
                    bundle.putString("item_c1_category",
                            it.parentCategories[1].name)
                } else if (it.parentCategories.size == 1) {
                    bundle.putString("item_c0_category",
                            it.parentCategories[0].name)
                }
            }
            mAnalytics.logEvent(VIEW_INITIAL + "pdp", bundle)
        }

        fun cartView(data: UserCartResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            // The cart id comes from cart_info_dto; any null link in the chain stores a null value
            // under cart_id.
            bundle.putString("cart_id", data?.data?.cart_info_dto?.cart_id)
            mAnalytics.logEvent(VIEW_INITIAL + "cart", bundle)
        }

        fun reviewCartView(data: UserCartResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            // Reads the id from payment_dto and stores it under payment_cart_id, not cart_id,
            // unlike cartView.
            bundle.putString("payment_cart_id", data?.data?.payment_dto?.cart_id)
            mAnalytics.logEvent(VIEW_INITIAL + "review_cart", bundle)
        }

        fun paymentPickerScreen(data: UserCartResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            // Same key and source as reviewCartView; only the event name differs.
            bundle.putString("payment_cart_id", data?.data?.payment_dto?.cart_id)
            mAnalytics.logEvent(VIEW_INITIAL + "payment_options", bundle)
        }

        /**
         * The order outcome is carried by the event name alone, view_order_success here and
         * view_order_failed below, with no order fields.
         */
        fun orderCompletedScreen(data: OrderConfirmModel?) {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "order_success", bundle)
        }

        fun orderFailedScreen(data: OrderConfirmModel?) {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "order_failed", bundle)
        }

        fun quotationScreen(data: AddQuotationResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            val items = data?.data?.items
            // Only attach the quotation items when there are any
            if (!items.isNullOrEmpty()) {
                // Copied into a java.util.ArrayList because putParcelableArrayList accepts only
                // that list type.
                bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(items))
            }
            mAnalytics.logEvent(VIEW_INITIAL + "quotation", bundle)
        }

        /**
         * The catalog level is carried by the event name alone: all_categories, c0_category,
         * c1_category or c2_category.
         */
        fun allCategories(data: CategoryCatalogResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "all_categories", bundle)
        }

        fun c0Category(data: CategoryCatalogResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "c0_category", bundle)
        }

        fun c1Category(data: CategoryCatalogResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "c1_category", bundle)
        }

        fun c2Category(data: CategoryCatalogResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "c2_category", bundle)
        }

        fun searchScreen() {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "search", bundle)
        }

        fun bulkQuoteScreen() {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "bulk_quote", bundle)
        }

        fun contactUsScreen() {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "contact_us", bundle)
        }

        fun registerUserScreen() {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "register", bundle)
        }

        fun loginUserScreen() {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "login", bundle)
        }

        fun userOrdersScreen(data: MyOrderResponseClass?) {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "orders", bundle)
        }

        fun orderDetailScreen(data: MyOrderDetailResponseClass?) {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "order_detail", bundle)
        }

        fun userAccountScreen() {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "user_account", bundle)
        }

        fun clearanceSaleScreen() {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(VIEW_INITIAL + "clearance_sale", bundle)
        }

        /**
         * widgetId may be null and is then stored as a null value; widgetName is always present.
         */
        fun widgetScreen(widgetName: String, widgetId: String?) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("widget_id", widgetId)
            bundle.putString("widget_name", widgetName)
            mAnalytics.logEvent(VIEW_INITIAL + "widget", bundle)
        }

    }

    /**
     * Click events, each logged as click_ plus an action suffix, mostly carrying the sku and, when
     * it can be read, a unit price.
     */
    open inner class ClickEvents {
        fun actionAddToCart(data: ProductDetailResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            // The sku and category are put even when the response or data is null, as null values.
            bundle.putString("sku", data?.data?.sku)
            bundle.putString("category", data?.data?.category?.name)
            // The two let blocks run only when the response and its data are non-null; otherwise
            // unit_price and order_quantity are left out.
            data?.data?.let {
                bundle.putDouble("unit_price", it.pricePerPiece)
            }
            data?.data?.let {
                bundle.putInt("order_quantity", it.currentQuantity)
            }
            mAnalytics.logEvent(CLICK_INITIAL + "pdp_add_to_cart", bundle)
        }

        /**
         * Same fields as actionAddToCart, under click_pdp_buy_now. This is separate from
         * setAnalyticsBuyNow, which logs buy_now with only an item id.
         */
        fun actionBuyNow(data: ProductDetailResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("sku", data?.data?.sku)
            bundle.putString("category", data?.data?.category?.name)
            data?.data?.let {
                bundle.putDouble("unit_price", it.pricePerPiece)
            }
            data?.data?.let {
                bundle.putInt("order_quantity", it.currentQuantity)
            }
            mAnalytics.logEvent(CLICK_INITIAL + "pdp_buy_now", bundle)
        }

        fun actionCartRemoveItem(data: CartItem?) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("sku", data?.src?.sku)
            data?.src?.tax_inclusive_price?.let {
                bundle.putDouble("unit_price", it.toDouble())
            }
            mAnalytics.logEvent(CLICK_INITIAL + "cart_remove_item", bundle)
        }

        fun actionCartIncreaseItem(data: CartItem?) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("sku", data?.src?.sku)
            data?.src?.tax_inclusive_price?.let {
                bundle.putDouble("unit_price", it.toDouble())
            }
            mAnalytics.logEvent(CLICK_INITIAL + "cart_increase_item", bundle)
        }

        fun actionReviewCartIncreaseItem(data: CartItem?) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("sku", data?.src?.sku)
            data?.src?.tax_inclusive_price?.let {
                bundle.putDouble("unit_price", it.toDouble())
            }
            mAnalytics.logEvent(CLICK_INITIAL + "review_cart_increase_item", bundle)
        }

        fun actionCartDecreaseItem(data: CartItem?) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("sku", data?.src?.sku)
            data?.src?.tax_inclusive_price?.let {
                bundle.putDouble("unit_price", it.toDouble())
            }
            mAnalytics.logEvent(CLICK_INITIAL + "cart_decrease_item", bundle)
        }

        fun actionReviewCartDecreaseItem(data: CartItem?) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("sku", data?.src?.sku)
            data?.src?.tax_inclusive_price?.let {
                bundle.putDouble("unit_price", it.toDouble())
            }
            mAnalytics.logEvent(CLICK_INITIAL + "review_cart_decrease_item", bundle)
        }

        /**
         * Unlike the other cart item events, this one sends only the sku, with no unit price.
         */
        fun actionReviewCartRemoveItem(data: CartItem?) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("sku", data?.src?.sku)
            mAnalytics.logEvent(CLICK_INITIAL + "review_cart_remove_item", bundle)
        }

        /**
         * qty is recorded exactly as passed by the caller; the event carries no previous quantity.
         */
        fun actionReviewCartQtyChange(data: CartItem?, qty: Int) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("sku", data?.src?.sku)
            bundle.putInt("qty", qty)
            data?.src?.tax_inclusive_price?.let {
                bundle.putDouble("unit_price", it.toDouble())
            }
            mAnalytics.logEvent(CLICK_INITIAL + "review_cart_change_qty", bundle)
        }

        fun actionCartQtyChange(data: CartItem?, qty: Int) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("sku", data?.src?.sku)
            bundle.putInt("qty", qty)
            data?.src?.tax_inclusive_price?.let {
                bundle.putDouble("unit_price", it.toDouble())
            }
            mAnalytics.logEvent(CLICK_INITIAL + "cart_change_qty", bundle)
        }

        /**
         * Reads the id from cart_info_dto, like cartView; the review-cart events below read
         * payment_dto instead.
         */
        fun actionCartPlaceOrder(data: UserCartResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("cart_id", data?.data?.cart_info_dto?.cart_id)
            mAnalytics.logEvent(CLICK_INITIAL + "cart_place_order", bundle)
        }

        fun actionReviewCartProceedToPay(data: UserCartResponse?) {
            val bundle = FirebaseParamBundle.getBundle()
            // Stored under review_cart_id, a key distinct from cart_id and payment_cart_id used by
            // other events for ids from the same DTOs.
            bundle.putString("review_cart_id", data?.data?.payment_dto?.cart_id)
            // total is added only when payment_dto, its cart and the cart total are all non-null.
            data?.data?.payment_dto?.cart?.total?.let {
                bundle.putDouble("total", it.toDouble())
            }
            mAnalytics.logEvent(CLICK_INITIAL + "review_cart_proceed_to_pay", bundle)
        }


        /**
         * The mode string is stored unchanged. The selected and proceeded events differ only in
         * name, so together they can show which selected modes went on to payment.
         */
        fun actionSelectedPaymentMode(mode: String) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("mode", mode)
            mAnalytics.logEvent(CLICK_INITIAL + "selected_payment_mode", bundle)
        }

        fun actionProceededPaymentMode(mode: String) {
            val bundle = FirebaseParamBundle.getBundle()
            bundle.putString("mode", mode)
            mAnalytics.logEvent(CLICK_INITIAL + "proceeded_payment_mode", bundle)
        }

        /**
         * The accepted and canceled choices are told apart only by event name; neither carries
         * parameters beyond the base bundle.
         */
        fun actionGstUndertakingAccepted() {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(CLICK_INITIAL + "gst_undertaking_accepted", bundle)
        }

        fun actionGstUndertakingCanceled() {
            val bundle = FirebaseParamBundle.getBundle()
            mAnalytics.logEvent(CLICK_INITIAL + "gst_undertaking_canceled", bundle)
        }

    }
}
