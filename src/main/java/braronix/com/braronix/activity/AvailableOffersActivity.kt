/*
 * Shows the offers passed in through the launching intent and lets the user apply a coupon, either
 * by typing a code or by tapping one in the list. Both paths go through apiCallForApplyPromo,
 * which sends the code along with the cart id from AppPreference. On success it records the code,
 * shows a success dialog and notifies cart observers. The AvailableOfferEnum extra, read in
 * initViews, decides which observers fire and whether going back returns the code as an activity
 * result or simply closes the screen.
 */
package braronix.com.braronix.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.openLongTextActivity
import braronix.com.braronix.IBObservers
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.AvailableOffersAdapter
import braronix.com.braronix.adpaters.AvailableOffersClickListener
import braronix.com.braronix.dialogs.OfferSuccessDialog
import braronix.com.braronix.enums.AvailableOfferEnum
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.extensions.setLinearLayoutManager
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Offers
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.utils.AlertUtils
import kotlinx.android.synthetic.main.activity_available_offers.*

class AvailableOffersActivity : IBBaseActivity(), AvailableOffersClickListener {
    private val TAG = this::class.java.simpleName
    private val apiHelper = ApiHelper()
    private var isFromReviewCart = false

    // Starts as CART and is replaced in initViews by the intent extra. It then controls both
    // observer notification and back handling.
    private var isFromWhichActivityEnum: AvailableOfferEnum = AvailableOfferEnum.CART
    // Set only after a successful apply, so it stays null if the user leaves without applying a
    // code.
    private var couponCodeUpdated: String? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_available_offers)
        initViews()
    }

    private fun initViews() {
        super.init()
        setIsFromWhichActivityEnum()
        val list = getOffersList()
        // With a missing or empty offers extra, no adapter is ever set, so the list area shows
        // nothing.
        if (list !=null && list.size>0) {
            initAvailableOffers(list)
        }




        btn_apply_search.setOnClickListener {
            applyCoupon()
        }

        // Reads the extra a second time and prints its size; with no extra, the safe call yields
        // null and the text "null" is printed.
        getOffersList()?.size.toString().apply {
            System.out.print(this)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.btn_back -> {
                Log.d("AvailableOfferActivity", "onclick on button back")
                onBackPressed()
            }
        }
    }

    // Returns null when the "data" extra is absent; otherwise the serialized extra is cast to a
    // list of Offers.
    private fun getOffersList(): ArrayList<Offers>? {
        var offerList:ArrayList<Offers>? = null
        if(intent?.getSerializableExtra("data") !=null) {
            offerList = intent?.getSerializableExtra("data") as ArrayList<Offers>
        }
        return offerList
    }
    private fun setIsFromWhichActivityEnum() {
        // This is a non-null cast, so the launching intent has to carry this extra.
        isFromWhichActivityEnum = intent?.getSerializableExtra("AvailableOfferEnum") as AvailableOfferEnum
    }

    private fun applyCoupon() {
        val couponCode = et_search.text
        // Only empty input is rejected; whitespace-only text is still sent to the server.
        if (couponCode.isNullOrEmpty()) {
            AlertUtils.showToast(this, "Enter valid coupon code")
        } else {
            apiCallForApplyPromo(et_search.text.toString())
        }

    }

    private fun initAvailableOffers(availableOffers: ArrayList<Offers>?) {
        if (availableOffers.isNullOrEmpty() || availableOffers.size <= 0) {
            rv_offers.visibility = View.GONE
        } else {
            rv_offers.setLinearLayoutManager(this)
            Log.d("USercart promo size",availableOffers.size.toString())

            // Passes this activity as both the context and the click listener, so taps on list
            // items come back to onApplyCouponTapped and onPromoTncTapped.
            rv_offers.adapter = AvailableOffersAdapter(this, availableOffers, true,this)
        }



    }

    private fun apiCallForApplyPromo(couponCode: String) {


        // Copies the code into the search field, so a code tapped in the list also shows up there.
        et_search.setText(couponCode)
        val loadingDialog = showLoading("Applying Coupon...")
        val cartId = AppPreference.getInstance().cartID
        apiHelper.applyCouponOnCart(cartId, couponCode) { isSuccess, data, message ->
            loadingDialog.dismiss()
            if (isSuccess) {
                couponCodeUpdated = couponCode
                showCouponSuccessDialog(data?.data?.promo_discount, couponCode)
                notifyCartChange(couponCode)

            } else {
                AlertUtils.showToast(this, message)
            }
        }
    }

    private fun showCouponSuccessDialog(price: Double?, couponCode: String) {
        OfferSuccessDialog(
            this,
            R.style.full_dialog,
            16,
            price,
            couponCode
        ).apply {
            // Closing the success dialog triggers onBackPressed, so after a successful apply the
            // screen either returns the code or closes.
            didDismissDialog = {
                this@AvailableOffersActivity.onBackPressed()
            }
        }.show(DialogAnimation.BOTTOM_TO_TOP)
    }

    private fun notifyCartChange(couponCode: String) {
        // For ORDER_PAYMENT, no observer fires because the code goes back through the result. For
        // REVIEW_CART, both the review-cart and cart observers fire. Any other source fires only
        // the cart observer.
        if(isFromWhichActivityEnum != AvailableOfferEnum.ORDER_PAYMENT){
            if(isFromWhichActivityEnum == AvailableOfferEnum.REVIEW_CART) {
                IBObservers.instance.reviewCartChangeObserver.notifyChanges()
            }
            IBObservers.instance.cartChangeObserver.notifyChanges()
        }
    }

    override fun onApplyCouponTapped(couponCode: String) {
        apiCallForApplyPromo(couponCode)
    }

    override fun onPromoTncTapped(tnc: String) {
        openLongTextActivity(this, "Terms and Conditions", tnc,IntentType.HTML_TEXT)
    }

    override fun onBackPressed() {
        if(isFromWhichActivityEnum == AvailableOfferEnum.ORDER_PAYMENT){
            Log.d("AvailableOffersActivity","inside on backpressed")
            // Hand the applied coupon back to the payment screen
            val intent = Intent()
            // If no coupon was applied, the extra is null.
            intent.putExtra("coupon_code", couponCodeUpdated)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }else{
            super.onBackPressed()
        }
    }

    companion object {
        const val AVAILABLE_OFFER_CODE = 102

    }
}
