/*
 * Loads the quotation whose id is stored in AppPreference, lists its items with the amount to pay,
 * and lets the user delete items, change quantities or generate the quotation for an email and
 * phone number. Each server call runs through a handler with a NetworkCallback, and each success
 * reply is parsed into an AddQuotationResponse. The delete and update paths refill the items of
 * the same data object that was given to the adapter, then notify it. setQuotationCount touches
 * views, so it must run after setContentView. It keeps the toolbar title in step with the item
 * count.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import braronix.com.braronix.R
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.openPDPActivity
import braronix.com.braronix.MyListenerClass.AddToCartSuccessListener
import braronix.com.braronix.adpaters.AddQuotationAdapter
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.network.deprecated.bean.Items
import braronix.com.braronix.network.deprecated.response.Quotation.AddQuotationResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.deprecated.utils.StringUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.handlers.orderHandlers.DeleteQuotationHandler
import braronix.com.braronix.network.latest.handlers.orderHandlers.GenerateQuotationHandler
import braronix.com.braronix.network.latest.handlers.orderHandlers.GetQuotationHandler
import braronix.com.braronix.network.latest.handlers.orderHandlers.UpdateQuotationHandler
import braronix.com.braronix.utils.AlertUtils
import kotlinx.android.synthetic.main.activity_add_to_quotation.*

class AddToQuotationActivity : IBBaseActivity() {

    // Last reply from the load or generate call; delete and update change its item list in place
    // instead of replacing it.
    private var mAddQuotationResponse: AddQuotationResponse? = null
    private var mQuotationsAdapter: AddQuotationAdapter? = null
    // Set only by getQuotations from the stored preference, and sent as the quotation id when
    // generating.
    private var mQuotationId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_to_quotation)

        init()

        // Resets the title before any reply arrives; a count of zero also hides the scroll view.
        setQuotationCount(0)

        initUI()

        SmartechEvents.screenView(this, "AddToQuote")

    }

    private fun initUI() {
        list_view.isNestedScrollingEnabled = false

        getQuotations()

        // Hides the error view before reloading, so only the progress bar shows while the retry
        // runs.
        btn_retry.setOnClickListener {
            view_something_went_wrong.visibility = View.GONE
            getQuotations()
        }

        btn_generate_quotation.setOnClickListener {
            val mEmail = edit_email?.text.toString()
            val mPhoneNo = edit_phone?.text.toString()
            if (StringUtils.isEmailValid(mEmail)) {
                // Only the length is checked, so "98765" is rejected while any ten or more
                // characters pass, digits or not.
                if (mPhoneNo.length >= 10) {
                    getGenerateQuotationService(mQuotationId, mEmail, mPhoneNo)

                } else
                    AlertUtils.showToast(mContext, "Please enter valid phone number...")
            } else
                AlertUtils.showToast(mContext, "Please enter valid email...")
        }
    }

    private fun getQuotations() {
        val quotationId = AppPreference.getInstance().quotationID
        // With no stored id, no request is made and the empty view is shown straight away.
        if (quotationId.isNullOrEmpty()) {
            progress_bar.visibility = View.GONE

            view_something_went_wrong.visibility = View.GONE
            scroll_view.visibility = View.GONE
            view_no_data.visibility = View.VISIBLE

        } else {
            // Reads the preference again rather than reusing the local value; both hold the same
            // stored id here.
            mQuotationId = AppPreference.getInstance().quotationID
            getQuotationService(mQuotationId)
        }
    }

    private fun getQuotationService(quotationId: String?) {
        // The list stays hidden until a reply comes back; both callbacks hide the progress bar
        // again.
        progress_bar.visibility = View.VISIBLE
        scroll_view.visibility = View.GONE

        GetQuotationHandler(quotationId, object : NetworkCallback {

            override fun handleOnSuccess(data: Any) {
                progress_bar.visibility = View.GONE
                view_something_went_wrong.visibility = View.GONE
                mAddQuotationResponse = JsonUtils.fromJson(data.toString(), AddQuotationResponse::class.java)

                AnalyticsHelper.getInstance()?.screenViewEvents?.quotationScreen(mAddQuotationResponse)

                // Only a "success" status fills the screen; any other status leaves the list
                // hidden with no message shown.
                if (mAddQuotationResponse!!.status == "success") {

                    text_total_amount.text = "You pay ₹ ${mAddQuotationResponse?.data?.formattedTotal}"
                    Log.d("Quotation", "Quotation_size-----" + mAddQuotationResponse!!.data.items?.size)

                    mQuotationsAdapter = AddQuotationAdapter(this@AddToQuotationActivity, mAddQuotationResponse!!.data, mClickHandler)
                    // The double-bang assertion means a success reply without an items list throws
                    // here rather than showing the empty view.
                    setQuotationCount(mAddQuotationResponse!!.data.items!!.size)

                    if (mAddQuotationResponse?.data?.items.isNullOrEmpty()) {
                        scroll_view.visibility = View.GONE
                        view_no_data.visibility = View.VISIBLE
                    } else {
                        scroll_view.visibility = View.VISIBLE
                        view_no_data.visibility = View.GONE
                    }

                    list_view.adapter = mQuotationsAdapter
                    // Checked again after the adapter is set, so an empty list keeps the scroll
                    // view hidden.
                    if (mAddQuotationResponse?.data?.items.isNullOrEmpty()) {
                        scroll_view.visibility = View.GONE
                    }
                }
            }

            override fun handleOnFailure(exception: IBBaseException, err: Any) {

                view_something_went_wrong.visibility = View.VISIBLE
                text_error_message.text = exception.errorMessage
                progress_bar.visibility = View.GONE
            }
        }).execute()

    }

    // The first argument is ignored and the first view in the list picks the action; objects that
    // are not Items, and clicks on other views, do nothing.
    private val mClickHandler: (Int, ArrayList<View?>?, Any?) -> Unit = { _, view: ArrayList<View?>?, obj: Any? ->

        when (obj) {
            is Items -> {
                when {
                    view?.firstOrNull()?.id == R.id.btn_delete -> {
                        // Runs only when the loaded reply carries a quotation id, which is passed
                        // as the first argument of deleteQuotationItem.
                        mAddQuotationResponse?.data?.id?.let { deleteQuotationItem(it, obj.id) }

                    }
                    view?.firstOrNull()?.id == R.id.product_image -> {
                        openPDPActivity(this, obj.sku, obj.title)
                    }
                }
            }
        }
    }

    private fun getGenerateQuotationService(quotationId: String?, email: String, phone: String) {
        val dialog = showLoading("Generating Quotation...")
        GenerateQuotationHandler(quotationId, email, phone, object : NetworkCallback {

            override fun handleOnSuccess(data: Any) {
                dialog.dismiss()
                mAddQuotationResponse = JsonUtils.fromJson(data.toString(), AddQuotationResponse::class.java)

                // On success the form is cleared and the screen switches to the empty view without
                // reloading.
                if (mAddQuotationResponse!!.status == "success") {
                    edit_email.setText("")
                    edit_phone.setText("")
                    AlertUtils.showToast(mContext, "Quotation has been successfully generated...")
                    list_view.visibility = View.GONE
                    scroll_view.visibility = View.GONE
                    view_no_data.visibility = View.VISIBLE

                    setQuotationCount(0)

                    if (mAddQuotationResponse?.data?.items.isNullOrEmpty()) {
                        scroll_view.visibility = View.GONE
                    }
                    // The stored quotation id is cleared only once a quotation is generated, so the
                    // next load shows the empty view. Any other reply leaves the id in place.
                    AppPreference.getInstance().quotationID = null
                } else {
                    // A reply that parses but is not "success" keeps the stored id, so the same
                    // quotation can be generated again.
                    AlertUtils.showToast(mContext, "Something went wrong please try again")
                }

            }

            override fun handleOnFailure(exception: IBBaseException, err: Any) {
                dialog.dismiss()
                Toast.makeText(mContext, exception.errorMessage, Toast.LENGTH_SHORT).show()
            }
        }).execute()
    }

    // Called with the quotation id from the loaded reply as categoryId and the tapped item's id as
    // itemId.
    private fun deleteQuotationItem(categoryId: String, itemId: String) {
        val dialog = showLoading("Removing Item...")
        DeleteQuotationHandler(categoryId, itemId, object : NetworkCallback {
            override fun handleOnSuccess(data: Any) {
                dialog.dismiss()

                val deleteQuotationResponse = JsonUtils.fromJson(data.toString(), AddQuotationResponse::class.java)

                // Clearing and refilling keeps the same list object, so notifyDataSetChanged below
                // can show the new items.
                mAddQuotationResponse?.data?.items?.clear()
                mAddQuotationResponse?.data?.items?.addAll(deleteQuotationResponse?.data?.items!!)

                AlertUtils.showToast(mContext, "Item successfully deleted...")
                // This path shows the raw total from the reply, while the load and update paths
                // show the formatted total.
                text_total_amount.text = "You pay ₹ ${deleteQuotationResponse.data.total}"
                // Counts the items from the delete reply; a count of zero hides the scroll view
                // through setQuotationCount.
                setQuotationCount(deleteQuotationResponse.data.items!!.size)

                mQuotationsAdapter?.notifyDataSetChanged()

                // Only the empty view is toggled here; the scroll view is not shown again when
                // items remain.
                if (!mAddQuotationResponse?.data?.items.isNullOrEmpty()) {
                    view_no_data.visibility = View.GONE
                } else {
                    view_no_data.visibility = View.VISIBLE
                }


                // The item id and quotation id are sent as a map under the keys "prid" and
                // "categoryId" for the remove event.
                val deleteQuoteMap: HashMap<String, Any> = HashMap()
                deleteQuoteMap.put("prid", itemId)
                deleteQuoteMap.put("categoryId", categoryId)
                SmartechEvents.removeQuote(this@AddToQuotationActivity, deleteQuoteMap)

            }

            override fun handleOnFailure(exception: IBBaseException, `object`: Any) {
                dialog.dismiss()
                AlertUtils.showToast(mContext, "Error occure..." + exception.errorMessage)
            }
        }).execute()

    }

    // Public, unlike the other server calls. On success the listener gets the quantity and name
    // joined by an underscore, for example qty "3" and name "Drill" give "3_Drill". On failure it
    // gets only the quantity.
    fun updateQuotation(quotationId: String?, itemId: String?, qty: String, itemName: String?, listener: AddToCartSuccessListener?) {
        val dialog = showLoading("Updating Quantity")
        UpdateQuotationHandler(quotationId, itemId, qty, object : NetworkCallback {
            override fun handleOnSuccess(data: Any) {
                dialog.dismiss()

                val updateQuotationResponse = JsonUtils.fromJson(data.toString(), AddQuotationResponse::class.java)

                // add the updated item to response list, remove the existing data
                mAddQuotationResponse?.data?.items?.clear()
                // The update reply is dereferenced without a null check, while a missing items
                // list there just leaves the current list empty.
                updateQuotationResponse!!.data.items?.let { mAddQuotationResponse?.data?.items?.addAll(it) }
                 // Stores the id from the reply, so later loads use whatever quotation the server
                 // returns for this update.
                 AppPreference.getInstance().quotationID=updateQuotationResponse.data.id
                text_total_amount.text = "You pay ₹ ${updateQuotationResponse.data.formattedTotal}"
                mQuotationsAdapter?.notifyDataSetChanged()
                listener?.onSuccess(qty + "_" + itemName)

            }

            override fun handleOnFailure(exception: IBBaseException, err: Any) {
                // The dialog is dismissed last here, after the listener and the toast, while the
                // success path dismisses it first.
                Log.d("Update_quotation---", "update--failure" + err + "exception---" + exception.toString())
                listener?.onFailure(qty)
                AlertUtils.showToast(mContext, exception.errorMessage)
                dialog.dismiss()
            }
        }).execute()
    }

    // For example, a count of 2 gives "Quotation (" plus the text_items_count plural formatted
    // with 2 plus ")", while 0 gives plain "Quotation".
    fun setQuotationCount(count: Int) {
        var title: String
        if (count == 0) {
            // A count of zero always hides the scroll view, but a non-zero count never shows it,
            // so callers set visibility themselves.
            scroll_view.visibility = View.GONE
            title = "Quotation"
            toolbar_title.text = title
        } else {
            val items: String = mContext.resources.getQuantityString(R.plurals.text_items_count, count, count)
            title = "Quotation ($items)"
            toolbar_title.text = title
        }
    }

}
