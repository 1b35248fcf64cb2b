package braronix.com.braronix

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import braronix.com.braronix.activity.AddToQuotationActivity
import braronix.com.braronix.activity.AllCategoriesListActivity
import braronix.com.braronix.activity.AvailableOffersActivity
import braronix.com.braronix.activity.BulkQuoteActivity
import braronix.com.braronix.activity.ContactUsActivity
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.activity.IBLoginActivity
import braronix.com.braronix.activity.IBSearchActivity
import braronix.com.braronix.activity.IBWebActivity
import braronix.com.braronix.activity.KeyValueListActivity
import braronix.com.braronix.activity.LongTextActivity
import braronix.com.braronix.activity.MyAddressActivity
import braronix.com.braronix.activity.MyOrderActivity
import braronix.com.braronix.activity.MyOrderDetailActivity
import braronix.com.braronix.activity.MyProfileActivity
import braronix.com.braronix.activity.OrderConfirmedActivity
import braronix.com.braronix.activity.OrderPaymentActivity
import braronix.com.braronix.activity.PDPActivity
import braronix.com.braronix.activity.ProductListActivity
import braronix.com.braronix.activity.ReviewOrderActivity
import braronix.com.braronix.activity.TrackOrderActivity
import braronix.com.braronix.activity.UserCartActivity
import braronix.com.braronix.enums.AvailableOfferEnum
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.extensions.animateBackward
import braronix.com.braronix.extensions.animateForward
import braronix.com.braronix.extensions.animateUp
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Offers
import braronix.com.braronix.network.deprecated.response.Category.Category
import braronix.com.braronix.network.deprecated.response.Search.SearchCategoryResponse
import braronix.com.braronix.network.deprecated.utils.Constants
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.utils.MyDeviceManager

import java.util.ArrayList

fun AppCompatActivity.openSearchActivity() {
    startActivity(Intent(this, IBSearchActivity::class.java))
    // A fade is used here instead of the slide used by the other screens.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

fun AppCompatActivity.openBrowser(url: String?) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openLoginActivity(shouldClearStack: Boolean = true, isFromCart: Boolean = false, email: String? = null, loginHandler: ((Boolean) -> Unit)? = null) {

    //Set Login user handler not compulsory to pass handler. Pass on if want to handle response of login activity
    if (this is IBBaseActivity) {
        this.userDidLogin = loginHandler
    }
    val intent = Intent(this, IBLoginActivity::class.java)
    intent.putExtra("from_cart", isFromCart)
    intent.putExtra("email", email)
    // Request code 7 must match what the caller's onActivityResult checks. With the default
    // shouldClearStack=true this activity finishes right after, so it will not receive that
    // result. Callers that need the result pass false.
    startActivityForResult(intent, 7)
    animateUp()
    if (shouldClearStack)
        finish()
}

fun AppCompatActivity.openAllCategoriesActivity(categories: ArrayList<Category>?, categoryId: String? = null) {
    val intent = Intent(this, AllCategoriesListActivity::class.java)
    intent.putExtra("all_categories", categories)
    intent.putExtra("categoryId", categoryId)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openReviewOrderActivity(cart: UserCartResponse?, pincode: String? = null) {
    val intent = Intent(this, ReviewOrderActivity::class.java)
    intent.putExtra("cart", cart)
    intent.putExtra("pincode", pincode)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openOrderPaymentActivity(userCartResponse: UserCartResponse?) {
    val intent = Intent(this, OrderPaymentActivity::class.java)
    intent.putExtra("cart", userCartResponse)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openOrderPaymentActivityForIntent(userCartResponse: UserCartResponse?) {
    val intent = Intent(this, OrderPaymentActivity::class.java)
    intent.putExtra("cart", userCartResponse)
    // Request code 101 distinguishes the payment result from the other requests started here.
    startActivityForResult(intent, 101)
    animateForward()
}

fun AppCompatActivity.openQuotationActivity() {
    val intent = Intent(this, AddToQuotationActivity::class.java)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openBulkQuoteActivity(title: String, bulkQty: String, skuId: String) {
    val intent = Intent(this, BulkQuoteActivity::class.java)
    intent.putExtra("bulkQuoteQuantity", bulkQty)
    intent.putExtra("sku", skuId)
    intent.putExtra("title", title)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openCartActivity() {
    val intent = Intent(this, UserCartActivity::class.java)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openIBWebActivity() {
    val intent = Intent(this, IBWebActivity::class.java)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openProductListActivity(type: IntentType, searches: SearchCategoryResponse) {
    val intent= Intent(this, ProductListActivity::class.java)
    intent.putExtra("type",type)
    // The search response is passed as a JSON string under "data", so ProductListActivity has to
    // parse it back with the same shape.
    intent.putExtra("data",JsonUtils.toJson(searches))
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.restartApplication(shouldLoginAnonymously: Boolean = false) {
    val intent = Intent(this, IBHomeActivity::class.java)
    if (shouldLoginAnonymously) {
        // The loading dialog is dismissed only on the success path. On failure only a toast is
        // shown.
        val dialog = showLoading("Please Wait...")
        loginAnonymously {
            if (it) {
                dialog.dismiss()
                // finishAffinity runs before startActivity, so the activities below this one in
                // the task are cleared and IBHomeActivity becomes the only screen.
                ActivityCompat.finishAffinity(this)
                startActivity(intent)
                animateForward()
            } else {
                AlertUtils.showToast(this, "Something went wrong please try again")
            }
        }
    } else {
        ActivityCompat.finishAffinity(this)
        startActivity(intent)
        animateForward()
    }
}

fun AppCompatActivity.openHomeActivity(animated : Boolean = false) {
    val intent = Intent(this, IBHomeActivity::class.java)
    startActivity(intent)
    // The naming is inverted from what it suggests: animated=true slides forward, and the default
    // false uses the backward transition.
    if (animated) {
        animateForward()
    } else {
        animateBackward()
    }
}



fun AppCompatActivity.openMyOrderActivity() {
    val intent = Intent(this, MyOrderActivity::class.java)
    // MyOrderActivity expects a nested Bundle under "orderStatus", not flat extras. "account" is
    // stored under the key "order".
    val bundle = Bundle()
    bundle.putString("order", "account")
    intent.putExtra("orderStatus", bundle)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openOrderDetailActivity(orderId : String?) {
    val bundle = Bundle()
    bundle.putString(Constants.ORDER_ID,orderId)
    val intent = Intent(this, MyOrderDetailActivity::class.java)
    // Unlike openMyOrderActivity, putExtras copies the bundle's keys directly into the intent, so
    // ORDER_ID is read as a top-level extra.
    intent.putExtras(bundle)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openOrderTrackActivity(orderNumber: String?, trackingToken: String, itemPosition: Int) {
    val intent = Intent(this, TrackOrderActivity::class.java).apply {
        putExtra("orderNumber", orderNumber)
        putExtra("tracking_token", trackingToken)
        putExtra("item_position", itemPosition)
    }
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openMyProfile(title: String = "", mode: String = "view", updateHandler: ((Boolean) -> Unit)? = null) {
    //Set profile update handler, not compulsory to pass handler. Pass on if want to handle response of profile update
    if (this is IBBaseActivity) {
        this.userDidUpdateProfile = updateHandler
    }
    val intent = Intent(this, MyProfileActivity::class.java).apply {
        putExtra("mode", mode)
        // "title" is sent only in "update" mode. In "view" mode the title argument is ignored.
        if (mode == "update") {
            putExtra("title", title)
        }
    }
    // Request code 6 identifies the profile result. The handler is set before launch so it is in
    // place when the result returns.
    startActivityForResult(intent, 6)
    animateForward()
}

fun AppCompatActivity.openAddressActivity() {
    startActivity(Intent(this, MyAddressActivity::class.java))
    animateForward()
}

fun AppCompatActivity.openKeyValueListActivity(title: String?, data: ArrayList<Any>, intentType: IntentType) {
    val intent = Intent(this, KeyValueListActivity::class.java).apply {
        putExtra("title", title)
        putExtra("type", intentType)
        putExtra("data", data)
    }
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openLongTextActivity(title: String?, data: String?, intentType: IntentType) {
    val intent = Intent(this, LongTextActivity::class.java).apply {
        putExtra("title", title)
        putExtra("type", intentType)
        putExtra("data", data)
    }
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openPDPActivity(sku: String?, title: String? = null) {
    if(sku != null) {
        val intent = Intent(this, PDPActivity::class.java)
        // Only the text between the first and second "FAM" is sent as "SKU". For example
        // "ABCFAM123" gives "123", and "XFAM12FAM3" gives "12". A sku without "FAM" is sent whole
        // as "PROD_ID".
        if (sku.contains("FAM")) {
            val skuId = sku.split("FAM".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            intent.apply {
                putExtra("SKU", skuId[1])
            }
        } else {
            intent.apply {
                putExtra("PROD_ID", sku)
            }
        }
        intent.putExtra("title", title)
        startActivity(intent)
        animateForward()
    }
    else{
        AlertUtils.showToast(this,"Please Provide product id")
    }
}

fun AppCompatActivity.openOrderConfirmed(userCart: UserCartResponse?) {
    val intent = Intent(this, OrderConfirmedActivity::class.java).apply {
        putExtra("cart", userCart)
    }
    startActivity(intent)
    // Passing zeros turns off the transition, so the confirmation screen appears without an
    // animation.
    overridePendingTransition(0, 0)
}

fun AppCompatActivity.loginAnonymously(completion: (Boolean) -> Unit) {
    val apiHelper = ApiHelper()
    // The same device id fills two of the registerUser arguments. The remaining values are fixed
    // for every anonymous sign-in.
    val deviceId = MyDeviceManager.getInstance().deviceId
    apiHelper.registerUser("",
            "",
            deviceId,
            "",
            "",
            "0",
            "",
            true,
            deviceId) { isSuccess,_,_ ->
        if (isSuccess) {
            completion(true)
        } else {
            completion(false)
        }
    }
}

fun AppCompatActivity.openContactActivity() {
    val intent = Intent(this, ContactUsActivity::class.java)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.showNoInternetDialog() {

    val builder = AlertDialog.Builder(this)
    builder.setTitle("No internet Connection")
    builder.setMessage("Please turn on internet connection to continue")
    // "Retry" only closes the dialog. Any retry has to be started by the caller.
    builder.setNegativeButton("Retry") { dialog, _ ->
        dialog.dismiss()
    }
    // The dialog is built on the calling thread, but show() is posted to the UI thread, so this
    // can be called from a background callback.
    val alertDialog = builder.create()
    runOnUiThread {
        alertDialog.show()
    }
}

fun AppCompatActivity.openAvailableOffersActivity(data:ArrayList<Offers>,isFromWhichActivity: AvailableOfferEnum) {
    val intent = Intent(this, AvailableOffersActivity::class.java).apply {
        putExtra("data", data)
        putExtra("AvailableOfferEnum",isFromWhichActivity)
    }
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openAvailableOffersActivityForIntent(data:ArrayList<Offers>,isFromWhichActivity: AvailableOfferEnum) {
    val intent = Intent(this, AvailableOffersActivity::class.java).apply {
        putExtra("data", data)
        putExtra("AvailableOfferEnum",isFromWhichActivity)
    }
    // Request code 102 marks the offers result. The data and enum extras are the same as in
    // openAvailableOffersActivity.
    startActivityForResult(intent, 102)
    animateForward()
}
