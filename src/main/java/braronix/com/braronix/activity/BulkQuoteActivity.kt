/*
 * Collects a bulk-quote request for one product. The minimum quantity and the SKU come from the
 * launching intent. The quantity buttons keep the value at or above that minimum, and the contact
 * fields are checked on submit. A valid submit sends an analytics event and then runs the
 * quotation request. Success shows a thank-you dialog that leaves the screen when closed, and
 * failure shows the error as a toast. onCreate must run initUI before any click, because the views
 * and the minimum stay null until then.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.extensions.isValidEmail
import braronix.com.braronix.extensions.isValidMobile
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.network.deprecated.utils.Constants
import braronix.com.braronix.network.deprecated.utils.LogUtils
import braronix.com.braronix.network.deprecated.utils.StringUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.handlers.orderHandlers.AskQuotationHandler
import braronix.com.braronix.dialogs.ThankYouDialog
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.utils.AlertUtils

class BulkQuoteActivity : IBBaseActivity(),View.OnClickListener
{
    private var requirementStmtTV:AppCompatTextView? = null
    private var nameET:AppCompatEditText? = null
    private var emailET:AppCompatEditText?= null
    private var phoneET:AppCompatEditText?= null
    private var quotePinCodeET:AppCompatEditText? = null
    private var expectedPriceET:AppCompatEditText? = null
    private var bulkQuoteBTN:AppCompatButton?= null
    // Minimum bulk quantity, read as text from the "bulkQuoteQuantity" extra. Both quantity
    // buttons and the submit check force-unwrap it and parse it as an Int, so those paths need the
    // extra present and numeric.
    private var bulkQnty : String?= null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ask_for_quote_layout)
        AnalyticsHelper.getInstance()?.screenViewEvents?.bulkQuoteScreen()
        val titleTV = this.findViewById<View>(R.id.toolbar_title) as AppCompatTextView
        titleTV.text = getGetTitle()
        init()
        initUI()
        SmartechEvents.screenView(this,"BulkQuote")
    }

    private fun initUI(){
        requirementStmtTV = this.findViewById<View>(R.id.tv_requirement_details) as AppCompatTextView
        nameET = this.findViewById<View>(R.id.et_name)as AppCompatEditText
        emailET = this.findViewById<View>(R.id.et_email)as AppCompatEditText
        phoneET = this.findViewById<View>(R.id.et_phone)as AppCompatEditText
        quotePinCodeET = this.findViewById<View>(R.id.et_pin_code)as AppCompatEditText
        expectedPriceET = this.findViewById<View>(R.id.et_expected_price)as AppCompatEditText
        bulkQuoteBTN = this.findViewById<View>(R.id.btn_submit_req)as AppCompatButton
        requirementStmtTV?.visibility = View.VISIBLE
        bulkQuoteBTN?.visibility = View.VISIBLE
        bulkQuoteBTN?.setOnClickListener(this)

       // The minimum also seeds the quantity field, so the screen opens at the smallest allowed
       // amount.
       bulkQnty = intent.getStringExtra("bulkQuoteQuantity")

        (this.findViewById<View>(R.id.text_product_qty)as AppCompatEditText).setText(bulkQnty )

        // Quantity can't be decreased below the minimum bulk quantity
        val qtyDecrement = this.findViewById<View>(R.id.btn_dec_qty) as AppCompatImageButton
        qtyDecrement.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick (v: View?)
            {
                // The field is looked up again on each click rather than cached, so it always
                // reads the text the user last typed.
                val quantityET = (findViewById<View>(R.id.text_product_qty)as AppCompatEditText)
                val quantity = quantityET.text

                if (quantity==null || quantity.isEmpty())
                {
                    AlertUtils.showToast(getMContext(),getString(R.string.invalid_quantity))
                    quantityET.setText(bulkQnty)
                }
                else if (StringUtils.isInteger(quantityET.text.toString()) && (quantityET.text.toString().toInt()) > (bulkQnty!!.toInt()))
                {
                    // Reached only when the typed value parses and is above the minimum. For
                    // example, with a minimum of 50, a field showing 52 becomes 51.
                    val enteredQty = quantityET.text.toString().toInt() - 1
                    quantityET.setText("" + enteredQty)
                }
                else
                {
                    // A value at or below the minimum, or non-numeric text, resets the field to
                    // the minimum without a toast. With a minimum of 50, both 50 and 30 become 50.
                    quantityET.setText(bulkQnty)
                }
            }
        })

        val qtyIncrement = this.findViewById<View>(R.id.btn_inc_qty) as AppCompatImageButton
        qtyIncrement.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                val quantityET = (findViewById<View>(R.id.text_product_qty)as AppCompatEditText)
                val quantity = quantityET.text

                if (quantity==null || quantity.isEmpty() )
                {
                    AlertUtils.showToast(getMContext(),getString(R.string.invalid_quantity))
                    quantityET.setText(bulkQnty)
                }
                else if (StringUtils.isInteger(quantityET.text.toString())){
                    // A parsed value below the minimum snaps up to the minimum instead of adding
                    // one. With a minimum of 50, 30 becomes 50, while 50 becomes 51.
                    if ((quantityET.text.toString().toInt()) < (bulkQnty!!.toInt())){
                        quantityET.setText(bulkQnty)
                    } else {
                        val enteredQty = quantityET.text.toString().toInt() + 1
                        quantityET.setText("" + enteredQty)
                    }
                } else {
                    // Unlike decrement, non-numeric text here shows a toast before the field is
                    // reset to the minimum.
                    AlertUtils.showToast(getMContext(),getString(R.string.invalid_quantity))
                    quantityET.setText(bulkQnty)
                }
            }
        })
    }

    override fun onClick (loginBTN: View?) {
        // The base class handles the click first; only the submit button id triggers anything in
        // this screen.
        super.onClick(loginBTN)
        when (loginBTN?.id) {
            R.id.btn_submit_req-> {
                bulkQuoteButtonClick()
            }
        }
    }

    // Fields are checked in a fixed order, and only the first failure is reported, with one toast.
    // The expected price is never validated here and may be empty.
    private fun bulkQuoteButtonClick() {
        val sku = intent.getStringExtra("sku")
        val name = nameET?.text.toString()
        val email = emailET?.text.toString()
        val phone = phoneET?.text.toString()
        val pincode = quotePinCodeET?.text.toString()
        val quantity = (findViewById<View>(R.id.text_product_qty)as AppCompatEditText).text.toString()
        val expectedPrice = expectedPriceET!!.text.toString()
        if (name.isEmpty()) {
            AlertUtils.showToast(this,getString(R.string.no_name))
        } else if (email.isEmpty()) {
            AlertUtils.showToast(this,getString(R.string.no_email))
        } else if (!email.isValidEmail()) {
            AlertUtils.showToast(this, getString(R.string.invalid_email))
        } else if (!phone.isValidMobile()) {
            AlertUtils.showToast(this,getString(R.string.invalid_phone))
        } else if (pincode.length != 6) {
            AlertUtils.showToast(this,getString(R.string.invalid_pincode))
        } else if (!quantity.isNotEmpty() || !StringUtils.isInteger(quantity) || quantity.toInt() < bulkQnty!!.toInt()) {
            AlertUtils.showToast(getMContext(), getString(R.string.invalid_quantity))
        } else {
            // If the "sku" extra is missing, nothing is sent and no message is shown.
            if (sku != null) bulkQuote( sku,name, email, phone, pincode,quantity,expectedPrice)
            return
        }
    }

    private fun bulkQuote(sku:String ,name: String, email: String, phone: String, pincode: String , qty:String ,expectedPrice:String){

        // Both network callbacks dismiss this progress dialog before they show their result.
        val progress = showLoading("Submitting your query...")

        // The analytics event is sent before the request runs, so it is recorded even when the
        // request later fails.
        customiseRequirement(sku ,name, email, phone, pincode, qty ,expectedPrice)

        // The request gets the same validated fields plus the BULK_QUOTE constant, and execute()
        // starts it. The result arrives in one of the two callbacks below.
        AskQuotationHandler(sku,name,email,phone,pincode,qty ,expectedPrice,Constants.BULK_QUOTE,
                object: NetworkCallback {
                    override fun handleOnSuccess(obj: Any) {
                        progress.dismiss()
                        val dialog = ThankYouDialog(this@BulkQuoteActivity, getString(R.string.bulk_dialog_thanks_for_response), R.style.full_dialog)
                        dialog.show(DialogAnimation.BOTTOM_TO_TOP)
                        // Closing the thank-you dialog calls onBackPressed, so the user leaves the
                        // screen only after dismissing it.
                        dialog.setOnDismissListener { onBackPressed() }

                    }
                    override fun handleOnFailure(exception: IBBaseException, obj: Any) {
                        progress.dismiss()
                        // The entered fields are not cleared on failure, so the user can submit
                        // again right away.
                        AlertUtils.showToast(getMContext(), exception.errorMessage)
                        LogUtils.debug(javaClass.simpleName,exception.errorMessage)
                    }
                }).execute()
    }

    // Sends the quote request details to Smartech; the price is only added when one was entered
    private fun customiseRequirement(sku:String ,name: String, email: String, phone: String, pincode : String , quantity:String ,expectedPrice: String){
        // The map is built fresh for each submission, so values from an earlier attempt never
        // carry over.
        val properties : HashMap<String, Any> = HashMap()
        properties["name"] = name
        properties["email"] = email
        properties["mobile"] = phone
        properties["pincode"] = pincode
        // The quantity is sent as an Int under "prqt", and the SKU is sent under "prid".
        properties["prqt"] = quantity.toInt()
        // The trim check also skips a lone dot with spaces, such as " . ". A value of "1200.5" is
        // sent as 1200.5.
        if (expectedPrice.isNotEmpty() && expectedPrice.trim() != ".") properties["price"] = expectedPrice.toDouble()
        properties["prid"] = sku
        SmartechEvents.customiseRequirement(this,properties)
    }
}
