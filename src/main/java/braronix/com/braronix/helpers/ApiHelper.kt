/*
 * Turns app-level requests for cart, user, address, catalog, search, quotation and payment actions
 * into network handler calls, and reports each result through a Kotlin completion lambda. Every
 * method builds a fresh handler from its arguments, attaches a NetworkCallback and calls execute.
 * The callback is either an anonymous object in this class or a named callback class that receives
 * the completion. Results arrive as a success flag, a parsed response or null, and an error
 * message or null. The anonymous cart callbacks parse the raw payload with JsonUtils.fromJson, and
 * four of them also store the cart count in the shared AppPreference singleton. Two methods can
 * answer without any request: mapPhoneEmail on missing data, and requestCallbackForSku when there
 * is no connection.
 */
package braronix.com.braronix.helpers

import android.content.Context
import android.util.Log

import braronix.com.braronix.commons.CacheConfig
import braronix.com.braronix.extensions.print
import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.bean.AddressBean
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.ProductDetailResponse
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.RecommendedProductsBean
import braronix.com.braronix.network.deprecated.response.Category.CategoryCatalogResponse
import braronix.com.braronix.network.deprecated.response.Category.CompatibleProduct
import braronix.com.braronix.network.deprecated.response.Category.HomePageResponse
import braronix.com.braronix.network.deprecated.response.Category.PinCodeStatusResponse
import braronix.com.braronix.network.deprecated.response.Category.SubCategoryCatalogResponse
import braronix.com.braronix.network.deprecated.response.PinCodeDetailResponse
import braronix.com.braronix.network.deprecated.response.Quotation.AddQuotationResponse
import braronix.com.braronix.network.deprecated.response.Search.SearchCategoryResponse
import braronix.com.braronix.network.deprecated.response.Search.SearchClearenceService
import braronix.com.braronix.network.deprecated.response.Search.TopSearchResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.deprecated.utils.NetworkUtils
import braronix.com.braronix.network.deprecated.utils.StringUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.cartHandlers.ApplyPromoCodeHandler
import braronix.com.braronix.network.latest.handlers.cartHandlers.CartReviewHandler
import braronix.com.braronix.network.latest.handlers.cartHandlers.CartShipmentInfoHandler
import braronix.com.braronix.network.latest.handlers.cartHandlers.DeleteFromCartHandler
import braronix.com.braronix.network.latest.handlers.cartHandlers.GetCartHandler
import braronix.com.braronix.network.latest.handlers.cartHandlers.PaymentModeDetailHandler
import braronix.com.braronix.network.latest.handlers.cartHandlers.RemovePromoCodeHandler
import braronix.com.braronix.network.latest.handlers.cartHandlers.UpdateCartHandler
import braronix.com.braronix.network.latest.handlers.categoryHandlers.CatalogCategoryOneHandler
import braronix.com.braronix.network.latest.handlers.categoryHandlers.CompatibleProductsHandler
import braronix.com.braronix.network.latest.handlers.categoryHandlers.FreqBoughtTogetherProductsHandler
import braronix.com.braronix.network.latest.handlers.categoryHandlers.HomeCategoryHandler
import braronix.com.braronix.network.latest.handlers.categoryHandlers.HotCategoryHandler
import braronix.com.braronix.network.latest.handlers.categoryHandlers.ProductCallbackHandler
import braronix.com.braronix.network.latest.handlers.categoryHandlers.ProductSkuHandler
import braronix.com.braronix.network.latest.handlers.categoryHandlers.SimilarProductsHandler
import braronix.com.braronix.network.latest.handlers.categoryHandlers.WidgetListHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.handlers.orderHandlers.AddItemInQuotationHandler
import braronix.com.braronix.network.latest.handlers.orderHandlers.AddQuotationHandler
import braronix.com.braronix.network.latest.handlers.orderHandlers.CheckPinCodeHandler
import braronix.com.braronix.network.latest.handlers.orderHandlers.PinCodeDetailHandler
import braronix.com.braronix.network.latest.handlers.orderHandlers.ResendCodOtpHandler
import braronix.com.braronix.network.latest.handlers.orderHandlers.SavePOHandler
import braronix.com.braronix.network.latest.handlers.orderHandlers.UpdateAddressGSTINHandler
import braronix.com.braronix.network.latest.handlers.paymentHandlers.ConfirmPaymentHandler
import braronix.com.braronix.network.latest.handlers.paymentHandlers.InitiatePaymentHandler
import braronix.com.braronix.network.latest.handlers.paymentHandlers.VerifyCodOtpHandler
import braronix.com.braronix.network.latest.handlers.paymentHandlers.VerifyPaymentHandler
import braronix.com.braronix.network.latest.handlers.searchHandler.TopSearchHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.AddAddressHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.DeleteUserAddressHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.EmailExistsHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.FirebaseLoginHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.ForgotPasswordHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.GetUserAddressHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.LoginHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.MapUserEmailHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.QuickSignupHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.RegisterHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.RequestOtpHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.ResetPasswordHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.SetShippingAddressHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.SubmitOtpHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.UpdateAddressHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.UpdateFcmTokenHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.UpdatePhoneHandler
import braronix.com.braronix.network.latest.handlers.userHandlers.UpdateUserProfileHandler
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.network.latest.models.order.OrderConfirmModel
import braronix.com.braronix.network.latest.models.order.OtpVerifyResponse
import braronix.com.braronix.network.latest.models.order.SavePoResponse
import braronix.com.braronix.network.latest.models.payment.InitiatePaymentResponse

import java.util.ArrayList

/**
 * Instances hold no per-request state, because each method creates its own handler and callback,
 * so one ApiHelper can start several requests that run at the same time without sharing anything
 * inside this class.
 */
class ApiHelper(private val mContext: Context? = null) {

    /**
     * Resolves to the simple class name and serves as the receiver of the print extension when
     * payloads and errors are logged.
     */
    private val TAG = ApiHelper::class.java.simpleName

    /**
     * Loads a cart by id, with pincode forwarded as null unless given. On success the payload is
     * parsed into UserCartResponse, and the stored cart count is refreshed before completion runs,
     * so a reader of AppPreference inside the completion already sees the new count.
     */
    internal fun getCartDetails(cartId: String, pincode: String? = null, completion: (Boolean, UserCartResponse?, String?) -> Unit) {
        GetCartHandler(cartId, pincode, object : NetworkCallback {
            override fun handleOnSuccess(data: Any?) {

                // data.toString() turns a null payload into the text "null" before parsing, and
                // the parsed result can itself be null, which the following let calls allow for.
                val response = JsonUtils.fromJson(data.toString(), UserCartResponse::class.java)

                // The count is written only when both the response and its user_data are present;
                // otherwise the stored count keeps its previous value.
                response?.let {
                    it.user_data?.let {
                        AppPreference.getInstance().setCartCount(it.cart_count)
                    }
                }

                // The success flag is true even when parsing returned null, so callers must still
                // null-check the response.
                completion.invoke(true, response, null)
            }

            // Only the raw err is logged. The caller gets exception?.errorMessage, which is null
            // when the handler passes no exception, so failure can arrive with no message at all.
            override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
                TAG.print(err.toString())
                completion.invoke(false, null, exception?.errorMessage)
            }

        }).execute()
    }

    /**
     * Follows the same parse, cart-count sync and completion order as getCartDetails, but goes
     * through CartReviewHandler.
     */
    internal fun getCartReviewDetails(cartId: String, pincode: String? = null, completion: (Boolean, UserCartResponse?, String?) -> Unit) {
        CartReviewHandler(cartId, pincode, object : NetworkCallback {
            override fun handleOnSuccess(data: Any?) {

                val response = JsonUtils.fromJson(data.toString(), UserCartResponse::class.java)

                response?.let {
                    it.user_data?.let {
                        AppPreference.getInstance().setCartCount(it.cart_count)
                    }
                }

                completion.invoke(true, response, null)
            }

            override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
                TAG.print(err.toString())
                completion.invoke(false, null, exception?.errorMessage)
            }

        }).execute()
    }

    /**
     * Parses the result into the same UserCartResponse type but leaves the stored cart count
     * untouched, unlike the cart fetch, update and remove calls.
     */
    internal fun getPaymentModeDetails(cartId: String, paymentCartId: String, mode: String, completion: (Boolean, UserCartResponse?, String?) -> Unit) {
        PaymentModeDetailHandler(cartId, paymentCartId, mode, object : NetworkCallback {
            override fun handleOnSuccess(data: Any?) {

                val response = JsonUtils.fromJson(data.toString(), UserCartResponse::class.java)
                completion.invoke(true, response, null)
            }

            override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
                TAG.print(err.toString())
                completion.invoke(false, null, exception?.errorMessage)
            }

        }).execute()
    }

    /**
     * All parsing and the values passed to completion are handled inside PincodeDetailsCallback,
     * not here.
     */
    internal fun getPincodeDetails(pincode: String, completion: (Boolean, PinCodeDetailResponse?, String?) -> Unit) {
        PinCodeDetailHandler(pincode, PincodeDetailsCallback(completion)).execute()
    }

    /**
     * On success the raw payload is logged before it is parsed into PinCodeStatusResponse. On
     * failure nothing is logged and only the error message is forwarded.
     */
    internal fun getShippingDetails(sku: String, pincode: String, completion: (Boolean, PinCodeStatusResponse?, String?) -> Unit) {
        CartShipmentInfoHandler(sku, pincode, object : NetworkCallback {
            override fun handleOnSuccess(data: Any?) {
                TAG.print(data.toString())
                val response = JsonUtils.fromJson(data.toString(), PinCodeStatusResponse::class.java)
                completion.invoke(true, response, null)
            }

            override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
                completion.invoke(false, null, exception?.errorMessage)
            }

        }).execute()
    }

    /**
     * Has the same inputs and result type as getShippingDetails, but goes through
     * CheckPinCodeHandler and a named callback class.
     */
    internal fun pincodeAvailabilityCheck(sku: String, pincode: String, completion: (Boolean, PinCodeStatusResponse?, String?) -> Unit) {
        CheckPinCodeHandler(sku, pincode, PincodeAvailabilityCallback(completion)).execute()
    }

    /**
     * Sends the new quantity as a String together with fromPage. paymentCartId and
     * paymentCartItemId may be null and are passed along unchanged. A successful result refreshes
     * the stored cart count before completion runs.
     */
    internal fun updateCartQty(cartId: String, paymentCartId: String?, itemId: String, paymentCartItemId: String?, qty: String, fromPage: String, completion: (Boolean, UserCartResponse?, String?) -> Unit) {
        UpdateCartHandler(cartId, paymentCartId, itemId, paymentCartItemId, qty, fromPage, object : NetworkCallback {
            override fun handleOnSuccess(data: Any?) {

                TAG.print(data.toString())
                val response = JsonUtils.fromJson(data.toString(), UserCartResponse::class.java)

                response?.let {
                    it.user_data?.let {
                        AppPreference.getInstance().setCartCount(it.cart_count)
                    }
                }

                completion.invoke(true, response, null)
            }

            // Logs exception.toString(), which produces "null" when no exception is supplied,
            // rather than logging the err payload as the fetch calls do.
            override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
                TAG.print(exception.toString())
                completion.invoke(false, null, exception?.errorMessage)
            }

        }).execute()
    }

    /**
     * Takes the same ids as updateCartQty, but here fromPage is nullable. The stored cart count is
     * refreshed in the same way once the item is removed.
     */
    internal fun removeItemFromCart(cartId: String, paymentCartId: String?, itemId: String, paymentCartItemId: String?, fromPage: String?, completion: (Boolean, UserCartResponse?, String?) -> Unit) {
        DeleteFromCartHandler(cartId, paymentCartId, itemId, paymentCartItemId, fromPage, object : NetworkCallback {
            override fun handleOnSuccess(data: Any?) {

                val response = JsonUtils.fromJson(data.toString(), UserCartResponse::class.java)

                response?.let {
                    it.user_data?.let {
                        AppPreference.getInstance().setCartCount(it.cart_count)
                    }
                }

                completion.invoke(true, response, null)
            }

            override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
                TAG.print(exception.toString())
                completion.invoke(false, null, exception?.errorMessage)
            }

        }).execute()
    }

    /**
     * Applies couponCode to cartId and returns the parsed cart without updating the stored cart
     * count.
     */
    internal fun applyCouponOnCart(cartId: String, couponCode: String, completion: (Boolean, UserCartResponse?, String?) -> Unit) {
        ApplyPromoCodeHandler(cartId, couponCode, object : NetworkCallback {
            override fun handleOnSuccess(data: Any?) {
                TAG.print(data.toString())
                val response = JsonUtils.fromJson(data.toString(), UserCartResponse::class.java)
                completion.invoke(true, response, null)
            }

            override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
                TAG.print(exception.toString())
                completion.invoke(false, null, exception?.errorMessage)
            }

        }).execute()
    }

    /**
     * Needs only cartId. Like applyCouponOnCart, it logs the payload and does not touch the stored
     * cart count.
     */
    internal fun removeCouponOnCart(cartId: String, completion: (Boolean, UserCartResponse?, String?) -> Unit) {
        RemovePromoCodeHandler(cartId, object : NetworkCallback {
            override fun handleOnSuccess(data: Any?) {
                TAG.print(data.toString())
                val response = JsonUtils.fromJson(data.toString(), UserCartResponse::class.java)
                completion.invoke(true, response, null)
            }

            override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
                TAG.print(exception.toString())
                completion.invoke(false, null, exception?.errorMessage)
            }

        }).execute()
    }

    //User-Service
    internal fun loginUser(username: String, password: String, paymentStatus: String, completion: (Boolean, ModelUserProfile?, String?) -> Unit) {
        // Forwards paymentStatus with the credentials. What completion receives on success is
        // decided by LoginUserCallback.
        LoginHandler(username, password, paymentStatus, LoginUserCallback(completion)).execute()
    }

    internal fun requestOtp(username: String, completion: (Boolean, Any?, String?) -> Unit) {
        // The result type is Any, so callers must cast whatever RequestOtpCallback hands back.
        RequestOtpHandler(username, RequestOtpCallback(completion)).execute()
    }

    internal fun updateUserMobile(phone: String, otp: String, completion: (Boolean, Any?, String?) -> Unit) {
        // Sends the phone number and otp together in one request through UpdatePhoneHandler.
        UpdatePhoneHandler(phone, otp, UpdateUserMobileCallback(completion)).execute()
    }

    internal fun submitOtp(username: String, otp: String, mode: String? = null, completion: (Boolean, ModelUserProfile?, String?) -> Unit) {
        // mode defaults to null and is forwarded as-is. A successful result is delivered as a
        // ModelUserProfile by SubmitOtpCallback.
        SubmitOtpHandler(username, otp, mode, SubmitOtpCallback(completion)).execute()
    }

    /**
     * Reports failure when any of the three inputs is null. For example, phone = null leads
     * straight to completion(false, null, "Invalid data") without building a handler, so the
     * completion runs before this method returns.
     */
    internal fun mapPhoneEmail(email: String?, selectedEmailIndex: Int?, phone: String?, completion: (Boolean, ModelUserProfile?, String?) -> Unit) {
        if(email== null || selectedEmailIndex==null || phone==null)
        // Without braces, the if and else branches each hold exactly one statement, so the handler
        // is built only when all three values are non-null.
        completion.invoke(false, null, "Invalid data")
        else
        MapUserEmailHandler(email, selectedEmailIndex, phone, MapPhoneEmailCallback(completion)).execute()
    }

    internal fun quickSignupUser(email: String, phone: String, password: String, mode: String, completion: (Boolean, ModelUserProfile?, String?) -> Unit) {
        // Forwards email, phone, password and mode unchanged to QuickSignupHandler.
        QuickSignupHandler(email, phone, password, mode, QuickSignupUserCallback(completion)).execute()
    }

    internal fun registerUser(firstname: String, lastname: String, username: String, password: String, phonenumber: String, paymentStatus: String, GSTIN: String, isGuest: Boolean = false, deviceId: String, completion: (Boolean, ModelUserProfile?, String?) -> Unit) {
        // isGuest has a default but deviceId after it does not, so a caller who skips isGuest has
        // to pass deviceId by name.
        RegisterHandler(firstname, lastname, username, password, phonenumber, paymentStatus, GSTIN, isGuest, deviceId, RegisterUserCallback(completion)).execute()
    }

    internal fun updateUser(name: String, email: String, phone: String, tinNumber: String, gstIn: String?, completion: (Boolean, ModelUserProfile?, String?) -> Unit) {
        // Builds the same UpdateUserProfileHandler, with the same argument order, as
        // updateUserProfile. The two methods differ only in the callback class that turns the
        // result into a profile.
        UpdateUserProfileHandler(name, email, phone, tinNumber, gstIn, UpdateUserCallback(completion)).execute()
    }

    internal fun forgotPassword(email: String, completion: (Boolean, String?) -> Unit) {
        // The completion carries no payload, only the success flag and a message.
        ForgotPasswordHandler(email, ForgotPasswordCallback(completion)).execute()
    }

    internal fun resetPassword(key: String, password: String, completion: (Boolean, Any?, String?) -> Unit) {
        // Only the password goes through StringUtils.getEncodedString; the key is sent unchanged.
        var encodedString = StringUtils.getEncodedString(password)
        ResetPasswordHandler(key, encodedString, ResetPasswordCallback(completion)).execute()
    }

    internal fun firebaseLoginUser(firebaseToken: String, completion: (Boolean, ModelUserProfile?, String?) -> Unit) {
        // Sends the Firebase token as the only input, and FirebaseLoginUserCallback produces the
        // profile.
        FirebaseLoginHandler(firebaseToken, FirebaseLoginUserCallback(completion)).execute()
    }

    //Category Screen
    internal fun getAllCategories(completion: (Boolean, CategoryCatalogResponse?, String?) -> Unit) {
        // Passes true and 24 * 60 = 1440 to execute. Other calls here use 60, 10 or 5 in that
        // second slot, and some call execute with no arguments.
        CatalogCategoryOneHandler(AllCategoriesCallback(completion)).execute(true, 24 * 60)
    }

    internal fun getSubCategories(categoryId: String, completion: (Boolean, SubCategoryCatalogResponse?, String?) -> Unit) {
        // Passes only true to execute, without the second value that the other cached calls in
        // this class supply.
        HotCategoryHandler(categoryId, SubCategoriesCallback(completion)).execute(true)
    }

    internal fun getUserAddresses(completion: (Boolean, AddressBean?, String?) -> Unit) {
        // Takes no arguments, so the handler decides which user's addresses are fetched.
        GetUserAddressHandler(UserAddressesCallback(completion)).execute()
    }

    internal fun setShippingAddress(cartId: String, addressId: String, paymentCartId: String?, completion: (Boolean, UserCartResponse?, String?) -> Unit) {
        // paymentCartId is nullable and forwarded unchanged. The result is parsed as a cart by
        // SetShippingAddressCallback.
        SetShippingAddressHandler(cartId, addressId, paymentCartId, SetShippingAddressCallback(completion)).execute()
    }

    internal fun addAddress(pincode: String, mobileNumber: String, recipName: String, address: String, city: String, state: String, optional: String, gstNumber: String? = null, isPrimaryAddress: Boolean? = null, completion: (Boolean, Any?, String?) -> Unit) {
        // gstNumber and isPrimaryAddress default to null and reach AddAddressHandler as null when
        // omitted. The argument named optional goes in the slot just before them.
        AddAddressHandler(pincode, mobileNumber, recipName, address, city, state, optional, gstNumber, isPrimaryAddress, AddAddressCallback(completion)).execute()
    }

    internal fun updateAddress(pincode: String, phone: String, name: String, address: String, city: String, state: String, landmark: String, addressId: String, gstNumber: String? = null, isPrimaryAddress: Boolean? = null, completion: (Boolean, Any?, String?) -> Unit) {
        // Has the same shape as addAddress plus addressId after landmark. Callers passing
        // arguments by position must keep that order.
        UpdateAddressHandler(pincode, phone, name, address, city, state, landmark, addressId, gstNumber, isPrimaryAddress, UpdateAddressCallback(completion)).execute()
    }

    internal fun deleteAddress(addressId: String, completion: (Boolean, Any?, String?) -> Unit) {
        // Needs only the address id, and the result comes back untyped.
        DeleteUserAddressHandler(addressId, DeleteAddressCallback(completion)).execute()
    }

    internal fun getHomepageData(completion: (Boolean, HomePageResponse?, String?) -> Unit) {

        // The first request takes the CacheConfig flag and 10, and it is the only one that reaches
        // the caller's completion. The second request starts right after it, and its result goes
        // only to HomepageDataFallbackCallback, not to completion.
        HomeCategoryHandler(HomepageDataCallback(completion)).execute(CacheConfig.HOMEPAGE_CACHE_ENABLED, 10)

        // Second request for the homepage that bypasses the cache
        HomeCategoryHandler(HomepageDataFallbackCallback()).execute(false)
    }

    internal fun getWidgetSkuList(widgetId: String, completion: (Boolean, Any?, String?) -> Unit) {
        // Passes true and 60 to execute, and returns the widget result untyped as Any.
        WidgetListHandler(widgetId, WidgetSkuListCallback(completion)).execute(true, 60)
    }

    internal fun addProductToQuotation(sku: String, qty: String, completion: (Boolean, AddQuotationResponse?, String?) -> Unit) {
        // Sends the sku and qty without a quotation id, whereas addProductInQuotation adds
        // quotationID and uses a different handler.
        AddQuotationHandler(sku, qty, AddProductToQuotationCallback(completion)).execute()
    }

    internal fun addProductInQuotation(sku: String, qty: String, quotationID: String, completion: (Boolean, AddQuotationResponse?, String?) -> Unit) {
        // Passes quotationID after sku and qty to AddItemInQuotationHandler. The result has the
        // same AddQuotationResponse type as addProductToQuotation.
        AddItemInQuotationHandler(sku, qty, quotationID, AddProductInQuotationCallback(completion)).execute()
    }

    internal fun requestCallbackForSku(skuId: String, name: String, email: String, phone: String, completion: (Boolean, Any?, String?) -> Unit) {
        // Connectivity is checked before any handler is built. When offline, completion(false,
        // null, "No Internet Connection") runs at once, on the caller's thread.
        if (NetworkUtils.isNetworkConnected){
            ProductCallbackHandler(skuId, name, email, phone, RequestCallbackForSkuCallback(completion)).execute()
        }
        else
            completion.invoke(false, null, "No Internet Connection")
    }

    //Clearance Sale
    internal fun getClearanceSaleResults(page: Int, sortValue: String?, sortOrder: String?, filterParams: String?, completion: (Boolean, SearchCategoryResponse?, String?) -> Unit) {
        // The first two request values are the fixed "Clearance Sale" and "*". The page is turned
        // into text, so page 3 is sent as "3". The sort and filter values may be null and are
        // forwarded unchanged.
        val sale = SearchClearenceService.RequestClearenceSale("Clearance Sale", "*", sortValue, sortOrder, filterParams, page.toString())
        SearchClearenceService(sale, ClearanceSaleResultsCallback(completion)).execute(true, 60)
    }

    //Search
    internal fun getTopSearches(completion: (Boolean, TopSearchResponse?, String?) -> Unit) {
        // Passes true and 60 to execute, the same pair used for the clearance sale and widget
        // calls.
        TopSearchHandler(TopSearchesCallback(completion)).execute(true, 60)
    }

    //Product Detail Screen
    internal fun getSkuDetails(productId: String, completion: (Boolean, ProductDetailResponse?, String?) -> Unit) {
        // Calls execute with no arguments, unlike the similar and bought-together product calls,
        // which pass true and 5.
        ProductSkuHandler(productId, SkuDetailsCallback(completion)).execute()
    }

    internal fun getSimilarProducts(sku: String, completion: (Boolean, ArrayList<RecommendedProductsBean>?, String?) -> Unit) {
        // Takes only the sku and returns a list of RecommendedProductsBean.
        SimilarProductsHandler(sku, SimilarProductsCallback(completion)).execute(true, 5)
    }

    internal fun getBoughtTogetherProducts(sku: String, completion: (Boolean, ArrayList<RecommendedProductsBean>?, String?) -> Unit) {
        // Same inputs and list type as getSimilarProducts, but through
        // FreqBoughtTogetherProductsHandler.
        FreqBoughtTogetherProductsHandler(sku, BoughtTogetherProductsCallback(completion)).execute(true, 5)
    }

    internal fun getCustomerAlsoViewed(sku: String, completion: (Boolean, ArrayList<CompatibleProduct>?) -> Unit) {
        // The completion has only two parameters, so failures reach the caller without an error
        // message.
        CompatibleProductsHandler(sku, CustomerAlsoViewedCallback(completion)).execute()
    }

    internal fun checkIfUserEmailRegistered(tempUserId: String, email: String, checkoutType: String = "guest", completion: (Boolean, Boolean?, String?) -> Unit) {
        // Logs tempUserId, email and checkoutType joined by spaces under a fixed tag instead of
        // TAG. With the default, checkoutType is "guest".
        Log.d("email exist =====>",tempUserId+"    "+email+"   "+checkoutType+"    ")
        EmailExistsHandler(tempUserId, email, checkoutType, CheckIfUserEmailRegisteredCallback(completion)).execute()
    }

    /**
     * Payment-service
     */
    internal fun initiatePayment(cartId: String, bankCode: String, paymentMode: String, isIBCashUsed: Boolean, paymentCartId: String, completion: (Boolean, InitiatePaymentResponse?, String?) -> Unit) {
        // Forwards isIBCashUsed as a Boolean together with the bank code and payment mode.
        // paymentCartId is non-null here, unlike in the cart calls.
        InitiatePaymentHandler(cartId, bankCode, paymentMode, isIBCashUsed, paymentCartId, InitiatePaymentCallback(completion)).execute()
    }

    internal fun verifyPayment(cartId: String, paymentSuccessResponse: String, completion: (Boolean, InitiatePaymentResponse?, String?) -> Unit) {
        // Sends paymentSuccessResponse as a plain String with the cart id. The result has the same
        // type as initiatePayment.
        VerifyPaymentHandler(cartId, paymentSuccessResponse, VerifyPaymentCallback(completion)).execute()
    }

    internal fun confirmOrder(orderId: String, action: String, paymentCartId: String, completion: (Boolean, OrderConfirmModel?, String?) -> Unit) {
        // Sends orderId, action and paymentCartId to ConfirmPaymentHandler, and the result comes
        // back as an OrderConfirmModel.
        ConfirmPaymentHandler(orderId, action, paymentCartId, ConfirmOrderCallback(completion)).execute()
    }

    internal fun verifyCodOtp(cartId: String, otp: String, paymentCartId: String, completion: (Boolean, OtpVerifyResponse?, String?) -> Unit) {
        // Checks the otp against cartId and paymentCartId, and the result comes back as an
        // OtpVerifyResponse.
        VerifyCodOtpHandler(cartId, otp, paymentCartId, VerifyCodOtpCallback(completion)).execute()
    }

    internal fun saveOrderPo(orderEmail: String, poNumber: String, orderId: String, completion: (Boolean, SavePoResponse?, String?) -> Unit) {
        // Attaches poNumber to orderId together with orderEmail, and the result comes back as a
        // SavePoResponse.
        SavePOHandler(orderEmail, poNumber, orderId, SaveOrderPoCallback(completion)).execute()
    }

    internal fun resendCodOtp(paymentCartId: String, completion: (Boolean, Any?, String?) -> Unit) {
        // Needs only paymentCartId, and the result is untyped.
        ResendCodOtpHandler(paymentCartId, ResendCodOtpCallback(completion)).execute()
    }

    internal fun updateAddressGstNumber(gstNumber: String, declaration: Boolean, completion: (Boolean, Any?, String?) -> Unit) {
        // Sends the GST number together with the Boolean declaration flag, and returns an untyped
        // result.
        UpdateAddressGSTINHandler(gstNumber, declaration, UpdateAddressGstNumberCallback(completion)).execute()
    }

    //User Service
    internal fun updateUserProfile(userName: String, email: String, phone: String, tinNumber: String, gstin: String?, completion: (Boolean, ModelUserProfile?, String?) -> Unit) {
        // Uses the same handler and argument order as updateUser, but finishes through
        // UpdateUserProfileCallback.
        UpdateUserProfileHandler(userName, email, phone, tinNumber, gstin, UpdateUserProfileCallback(completion)).execute()
    }

    internal fun updateFcmToken(fcmToken: String, channel: String, completion: (Boolean, Any?, String?) -> Unit) {
        // Sends the token with a channel string, and the result comes back untyped.
        UpdateFcmTokenHandler(fcmToken, channel, UpdateFcmTokenCallback(completion)).execute()
    }
}
