/*
 * Builds analytics event payloads from cart, product and order data and sends them through
 * SmartechHelper.trackEvent, while login and profile updates are handed to SmartechHelper and
 * logout goes to the Smartech SDK directly. Every function sits in the companion object and keeps
 * no state, so callers use them by class name with a Context and no call order is needed. Most
 * functions copy optional response fields into a fresh HashMap and add a key only when its source
 * value is present, so a null response still sends the event with fewer or no properties.
 */
package braronix.com.braronix.helpers

import android.content.Context
import com.pritanor.android.Smartech
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.ProductDetailResponse
import braronix.com.braronix.network.latest.models.catalogs.CartItem
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.network.latest.models.order.OrderConfirmModel
import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

class SmartechEvents
{
    companion object
    {
        //login
        fun login(context: Context, identity: String){
            SmartechHelper.login(context,identity)
        }

        fun logout(context: Context,clearIdentity:Boolean) {
           // The Context is wrapped in a WeakReference only for the SDK lookup, and clearIdentity
           // is passed straight through to decide whether the stored identity is also dropped.
           Smartech.getInstance(WeakReference(context)).logoutAndClearUserIdentity(clearIdentity)
        }

        //update profile
        fun updateUserProfile(context: Context, profilePayload: HashMap<String, Any>) {
            SmartechHelper.updateUserProfile(context,profilePayload)
        }



        fun registerUser(context: Context,data: HashMap<String,Any>)
        {
            SmartechHelper.trackEvent(context,"User Sign Up",data)
        }

        // Failures are sent under the same event name as registerUser, so they differ only by
        // payload: EMAIL is always set, and ERROR only when a message is given.
        fun registrationFailed(context: Context, email: String, error: String?=null) {
            val params:HashMap<String,Any> = HashMap()
            params["EMAIL"] = email
            if (error!=null)
            {
                params["ERROR"] = error
            }
            SmartechHelper.trackEvent(context,"User Sign Up",params)
        }

        fun cartView(context: Context, data: UserCartResponse?) {
            val params:HashMap<String,Any> = HashMap()
            // A null response or cart id still sends "Cart View", just with an empty map.
            if (data?.data?.cart_info_dto?.cart_id != null)
            {
                params["cart_id"] = data.data?.cart_info_dto?.cart_id ?: ""
            }
            SmartechHelper.trackEvent(context,"Cart View",params)
        }

        fun reviewCartView(context: Context, data: UserCartResponse?) {

            val params:HashMap<String,Any> = HashMap()

            // Items come from cart_info_dto when it has at least one, otherwise from payment_dto,
            // which may itself be null; for example, an empty cart_info_dto list with three
            // payment_dto items uses those three.
            val cartItems:List<CartItem>? = when {
                data?.data?.cart_info_dto?.cart_items.isNullOrEmpty().not() -> data?.data?.cart_info_dto?.cart_items
                else -> data?.data?.payment_dto?.cart_items
            }

            val cartItemList = ArrayList<NewCartItem>()
            val cartItemListHashMap = HashMap<String,Any>()

            // A null item list gives the range 0 until 0, so the loop does not run and data ends
            // up as an empty map.
            for (i in 0 until (cartItems?.size ?: 0)) {
                val newCartItem = NewCartItem(quantity = cartItems?.get(i)?.quantity, total = cartItems?.get(i)?.total, id = cartItems?.get(i)?.id, sku = cartItems?.get(i)?.product?.sku)
                // Each item is stored as its toString() text under product0, product1 and so on,
                // so the payload carries strings rather than nested objects.
                cartItemListHashMap["product$i"] = newCartItem.toString()
                cartItemList.add(newCartItem)
            }

            //total
            if (data?.data?.payment_dto?.cart?.total != null) {
                // The total is rounded to a whole number with roundToInt, so 149.5 becomes 150 and
                // 149.4 becomes 149.
                params["total"] = (data.data?.payment_dto?.cart?.total)?.roundToInt() ?: 0
            }

            //count
            if (cartItems != null) {
                // Count is the number of entries in the chosen list, not the sum of their
                // quantities.
                params["count"] = cartItems.size
            }

            //cart id
            if (data?.data?.payment_dto?.cart_id != null) {
                // This key is cartId, while cartView and paymentPickerScreen use cart_id.
                params["cartId"] = (data.data?.payment_dto?.cart_id)?.toInt() ?: 0
            }

            //hash items
            params["data"] = cartItemListHashMap


            // Shares the "Checkout" event name with checkout(), which sends a map the caller
            // builds instead.
            SmartechHelper.trackEvent(context,"Checkout",params)
        }

        fun addToCart(context: Context,data: HashMap<String,Any>)
        {
            SmartechHelper.trackEvent(context,"Add To Cart",data)
        }

        fun removeFromCart(context: Context,data: HashMap<String,Any>)
        {
            SmartechHelper.trackEvent(context,"Remove From Cart",data)
        }

        fun addToQuote(context: Context,data: HashMap<String,Any>)
        {
            SmartechHelper.trackEvent(context,"Add To Quote",data)
        }

        fun removeQuote(context: Context,data: HashMap<String,Any>)
        {
            SmartechHelper.trackEvent(context,"Remove from Quote",data)
        }

        fun checkout(context: Context,data: HashMap<String, Any>)
        {
            SmartechHelper.trackEvent(context,"Checkout",data)
        }

        fun requestCallback(context: Context,data: HashMap<String, Any>)
        {
            SmartechHelper.trackEvent(context,"Request callback",data)
        }

        fun customiseRequirement(context: Context,data: HashMap<String, Any>)
        {
            SmartechHelper.trackEvent(context,"Custom requirement",data)
        }

        fun pdpView(context: Context,productDetailResponse: ProductDetailResponse?) {
            val eventData: HashMap<String,Any> = HashMap()
            productDetailResponse?.data?.let { data ->

                eventData["prid"] = data.sku

                eventData["name"] = data.title

                data.category?.name?.let {
                    eventData["category"] = it
                }

                eventData["is_in_stock"] = data.isInStock.toString()
                eventData["is_quote_only"] = data.isQuoteOnly.toString()
                eventData["is_hot_deal"] = data.is_hot_deal.toString()

                try {
                    val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                    df.roundingMode = RoundingMode.HALF_UP
                    eventData["price"] = df.format(data.tax_inclusive_price!!).toDouble()

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                data.status?.let {
                    eventData["sku_status"] = it
                }

                data.shipmentInformation?.days?.let {
                    eventData["shipment_days"] = it
                }

                data.supplier?.name?.let {
                    eventData["supplier_name"] = it
                }

                // The product link is built from the sku alone.
                eventData["productUrl"] = "https://www.store.example/${data.sku}/"

                // Only the first image is used, and an http scheme is put in front of its stored
                // value.
                if(data.images.size > 0)
                    data.images[0].image?.let {
                        eventData["productImage"] = "http://$it"
                    }

            }

            // Runs even when the response or its data is null, sending an empty map.
            SmartechHelper.trackEvent(context,"Product View",eventData)

        }

        fun searchView(context: Context,searchText:String) {
            val eventData: HashMap<String,Any> = HashMap()

            eventData["searchtext"] = searchText
            SmartechHelper.trackEvent(context,"Product Search",eventData)
        }

        fun screenView(context: Context,screenName:String) {
            val eventData: HashMap<String,Any> = HashMap()
            eventData["screenname"] = screenName
            SmartechHelper.trackEvent(context,"Screen View",eventData)
        }

        fun paymentPickerScreen(context: Context, data: UserCartResponse?) {
            val eventData: HashMap<String,Any> = HashMap()
            if (data?.data?.payment_dto?.cart_id != null)
            {
                eventData["cart_id"] = data.data?.payment_dto?.cart_id ?: ""
            }
            SmartechHelper.trackEvent(context,"Payment Options",eventData)
        }

        fun contactUsScreen(context: Context) {
            // Sent with the event name only and no property map.
            SmartechHelper.trackEvent(context,"CONTACT_US")
        }

        fun allCategories(context: Context) {
            SmartechHelper.trackEvent(context,"ALL_CATEGORIES")
        }

        fun orderFailedScreen(context: Context, total: String?) {
            val eventData: HashMap<String,Any> = HashMap()
            total?.let {
                try {
                    // A total that does not parse, such as "abc", throws NumberFormatException,
                    // which is caught, so the event still goes out with only productUrl.
                    eventData["total"] = total.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            eventData["productUrl"] = "https://www.store.example/order/cart"
            SmartechHelper.trackEvent(context,"ORDER_FAILED",eventData)
        }

        fun orderCompletedScreen(context: Context, data: OrderConfirmModel?) {
            val eventData: HashMap<String,Any> = HashMap()

            data?.order?.id?.let {
                eventData["order_id"] = it
            }

            data?.mobile_order_items?.let {
                // The whole order-item list is sent as one toString() string under data.
                eventData["data"] = it.toString()
            }

            data?.order?.total?.let {
                // Rounded with roundToInt like the checkout total, so 99.6 is sent as 100.
                eventData["total"] = it.roundToInt()
            }

            data?.payment_mode_display?.let {
                eventData["paymentMode"] = it
            }

            eventData["productUrl"] = "https://www.store.example/user/orders/?type=order"

            SmartechHelper.trackEvent(context,"Order Success",eventData)
        }

    }
}
