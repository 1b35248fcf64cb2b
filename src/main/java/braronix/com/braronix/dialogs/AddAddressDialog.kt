/*
 * Shows a form dialog that either creates a new user address or edits the one passed in, filling
 * the fields and switching the save button to "Update" when an address is given. The GSTIN and
 * primary-address rows are shown only for shipping addresses. Pressing save runs validateFields,
 * then looks up the pincode; that lookup's callback either sends the update at once or, in add
 * mode, fills the state and calls addAddress. Both request callbacks re-enable the button, hide
 * the progress bar, report through didAddAddress and notify the shared address change observer.
 * The isUpdate flag set during construction decides which branch runs.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.IBObservers
import braronix.com.braronix.R
import braronix.com.braronix.commons.DynamicChecks
import braronix.com.braronix.extensions.isValidGSTIN
import braronix.com.braronix.extensions.toEditable
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.network.deprecated.bean.UserAddressDetail
import braronix.com.braronix.utils.AlertUtils

class AddAddressDialog(
    context: Context,
    themeResId: Int,
    address: UserAddressDetail? = null,
    private val isShippingAddress: Boolean = false,
    windowGravity: Int? = null
) : IBBaseDialog(context, themeResId, windowGravity) {

    /**
     * Called with true or false after an add request or an update request finishes, so callers get
     * one result signal for both modes.
     */
    var didAddAddress: ((success: Boolean) -> Unit)? = null
    /**
     * The property already generates a JVM setter with this signature, so JvmName gives this
     * function a different JVM name and avoids the clash. Kotlin callers still call it as
     * setDidAddAddress.
     */
    @JvmName("setDidAddAddressFun") fun setDidAddAddress(f: ((success: Boolean) -> Unit)?) { didAddAddress = f }
    var didUpdateAddress: ((success: Boolean, addressChanged: Boolean) -> Unit)? = null
    private val apiHelper = ApiHelper()
    private val textUpdate = "Update"
    /**
     * Set to true only in init, when an address is passed in. It selects the update branch on save
     * and the "Updating..." label.
     */
    private var isUpdate = false

    init {
        setContentView(R.layout.dialog_add_address)
        address?.apply {
            findViewById<AppCompatButton>(R.id.btn_save).text = textUpdate
            isUpdate = true
            findViewById<AppCompatEditText>(R.id.edit_pincode).text = pincode?.toEditable()
            findViewById<AppCompatEditText>(R.id.edit_mobile).text = phone?.toEditable()
            findViewById<AppCompatEditText>(R.id.edit_receipt_name).text = name?.toEditable()
            // Inside apply, a plain address would refer to the constructor parameter, because
            // parameters take priority over the receiver's members. this.address reads the street
            // field of the passed object instead.
            findViewById<AppCompatEditText>(R.id.edit_address).text = this.address?.toEditable()
            findViewById<AppCompatEditText>(R.id.edit_city).text = city?.toEditable()
            findViewById<EditText>(R.id.edit_state).text = state?.toEditable()
            findViewById<AppCompatEditText>(R.id.edit_landmark).text = landmark?.toEditable()
            // Shows the TIN number, falling back to the GSTIN number when there is none
            findViewById<AppCompatEditText>(R.id.edit_gstin).setText(
                if (tin_number.isNullOrEmpty()) gstin_number else tin_number
            )
        }

        // When the pincode field loses focus with text in it, the state field is filled from a
        // pincode lookup. A failed lookup is ignored here, and an empty pincode makes no request.
        findViewById<AppCompatEditText>(R.id.edit_pincode).onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (findViewById<AppCompatEditText>(R.id.edit_pincode).text.isNullOrEmpty()) return@OnFocusChangeListener
                    apiHelper.getPincodeDetails(findViewById<AppCompatEditText>(R.id.edit_pincode).text.toString()) { success, responseBody, _ ->
                        if (success) {
                            findViewById<EditText>(R.id.edit_state).setText(responseBody?.data?.state)
                        }
                    }
                }
            }

        // Only shipping addresses show these rows. This matches the save logic, which reads the
        // primary checkbox and enforces GST only when isShippingAddress is true.
        findViewById<LinearLayoutCompat>(R.id.gstin_container).visibility =
            if (isShippingAddress) VISIBLE else GONE
        findViewById<LinearLayoutCompat>(R.id.primary_address_check_container).visibility =
            if (isShippingAddress) VISIBLE else GONE

        findViewById<AppCompatButton>(R.id.btn_save).setOnClickListener {
            if (validateFields()) {
                // The button stays unclickable while requests are in flight, so repeated taps
                // cannot send duplicates. Every result callback below makes it clickable again.
                findViewById<AppCompatButton>(R.id.btn_save).setClickable(false)
                findViewById<ProgressBar>(R.id.progress_bar).setVisibility(VISIBLE)
                findViewById<AppCompatButton>(R.id.btn_save).text =
                    if (isUpdate) "Updating..." else "Adding.."
                // The pincode is looked up again on save even if the focus listener already did
                // so. The state field is therefore refreshed just before its text is read.
                apiHelper.getPincodeDetails(findViewById<AppCompatEditText>(R.id.edit_pincode).text.toString()) { success, responseBody, message ->
                    when {
                        // The update branch is tested first, so an update is sent whether or not
                        // the pincode lookup succeeded, and the state field is only overwritten
                        // when the lookup succeeded and returned a state.
                        isUpdate -> {
                            // Only a non-empty looked-up state replaces the field. If the lookup
                            // fails or returns "", the state the user typed is sent unchanged.
                            if (success) responseBody?.data?.state?.takeIf { it.isNotEmpty() }?.let {
                                findViewById<EditText>(R.id.edit_state).setText(it)
                            }
                            // Shipping addresses are identified by their address book id
                            val addressId = if (isShippingAddress) {
                                // address is the constructor parameter, which is non-null here
                                // because isUpdate is only set when it is given. The addressId!!
                                // below requires the chosen id field to be non-null as well.
                                address?.addressbook
                            } else {
                                address?.id
                            }
                            // Stays null for non-shipping addresses, so the primary flag is only
                            // sent when the checkbox row is shown.
                            var isShippingDefault: Boolean? = null
                            if (isShippingAddress) {
                                isShippingDefault =
                                    findViewById<AppCompatCheckBox>(R.id.check_primary_address).isChecked
                            }
                            // The GSTIN field's text is sent even when its row is hidden. For a
                            // non-shipping edit this resends whatever TIN or GSTIN was prefilled
                            // in init, or an empty string.
                            apiHelper.updateAddress(
                                findViewById<AppCompatEditText>(R.id.edit_pincode).text.toString(),
                                findViewById<AppCompatEditText>(R.id.edit_mobile).text.toString(),
                                findViewById<AppCompatEditText>(R.id.edit_receipt_name).text.toString(),
                                findViewById<AppCompatEditText>(R.id.edit_address).text.toString(),
                                findViewById<AppCompatEditText>(R.id.edit_city).text.toString(),
                                findViewById<EditText>(R.id.edit_state).text.toString(),
                                findViewById<AppCompatEditText>(R.id.edit_landmark).text.toString(),
                                addressId!!,
                                findViewById<AppCompatEditText>(R.id.edit_gstin).text.toString(),
                                isShippingDefault
                            ) { success, _, message ->
                                findViewById<AppCompatButton>(R.id.btn_save).setClickable(true)
                                findViewById<ProgressBar>(R.id.progress_bar).setVisibility(GONE)
                                if (success) {
                                    findViewById<AppCompatButton>(R.id.btn_save).text = "Updated"
                                    // A successful update is reported through didAddAddress, the
                                    // same callback used for adds.
                                    didAddAddress?.invoke(true)
                                    // Observers are notified on both success and failure, so
                                    // listeners reload the address list either way.
                                    IBObservers.instance.addressChangeObserver.notifyChanges()
                                } else {
                                    AlertUtils.showToast(context, message)
                                    findViewById<AppCompatButton>(R.id.btn_save).text = "Retry"
                                    didAddAddress?.invoke(false)
                                    IBObservers.instance.addressChangeObserver.notifyChanges()
                                }
                            }
                        }
                        success -> {
                            // In add mode the lookup result always replaces the state field, even
                            // when it is null. The state read a few lines below is therefore the
                            // looked-up value, not the typed one.
                            findViewById<EditText>(R.id.edit_state).setText(responseBody?.data?.state)
                            var isShippingDefault: Boolean? = null
                            if (isShippingAddress) {
                                isShippingDefault =
                                    findViewById<AppCompatCheckBox>(R.id.check_primary_address).isChecked
                            }
                            // The landmark text is passed as the optional argument, and the GSTIN
                            // field text is passed as gstNumber.
                            addAddress(
                                findViewById<AppCompatEditText>(R.id.edit_pincode).text.toString(),
                                findViewById<AppCompatEditText>(R.id.edit_mobile).text.toString(),
                                findViewById<AppCompatEditText>(R.id.edit_receipt_name).text.toString(),
                                findViewById<AppCompatEditText>(R.id.edit_address).text.toString(),
                                findViewById<AppCompatEditText>(R.id.edit_city).text.toString(),
                                findViewById<EditText>(R.id.edit_state).text.toString(),
                                findViewById<AppCompatEditText>(R.id.edit_landmark).text.toString(),
                                findViewById<AppCompatEditText>(R.id.edit_gstin).text.toString(),
                                isShippingDefault
                            )
                        }
                        else -> {
                            // In add mode a failed lookup shows its message and leaves the form
                            // usable again; no address is submitted.
                            AlertUtils.showToast(context, message)
                            // This restores the button and hides the progress bar that the click
                            // handler set up, because no further request follows on this path.
                            findViewById<AppCompatButton>(R.id.btn_save).setClickable(true)
                            findViewById<ProgressBar>(R.id.progress_bar).setVisibility(GONE)
                            findViewById<AppCompatButton>(R.id.btn_save).text = "Retry"
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a new address and mirrors the update callback: it restores the button and progress
     * bar, sets the label to "Added" or "Retry", reports through didAddAddress and notifies
     * observers in both cases.
     */
    private fun addAddress(
        pincode: String,
        mobileNumber: String,
        recipName: String,
        address: String,
        city: String,
        state: String,
        optional: String,
        gstNumber: String,
        isPrimaryAddress: Boolean?
    ) {
        // The click handler has already shown the progress bar, so setting it visible again here
        // has no visible effect.
        findViewById<ProgressBar>(R.id.progress_bar).setVisibility(VISIBLE)
        apiHelper.addAddress(
            pincode, mobileNumber, recipName,
            address, city, state, optional, gstNumber,
            isPrimaryAddress,
        ) { success, _, message ->
            findViewById<AppCompatButton>(R.id.btn_save).setClickable(true)
            findViewById<ProgressBar>(R.id.progress_bar).setVisibility(GONE)
            if (success) {
                findViewById<AppCompatButton>(R.id.btn_save).text = "Added"
                didAddAddress?.invoke(true)
                IBObservers.instance.addressChangeObserver.notifyChanges()
            } else {
                AlertUtils.showToast(context, message)
                findViewById<AppCompatButton>(R.id.btn_save).text = "Retry"
                didAddAddress?.invoke(false)
                IBObservers.instance.addressChangeObserver.notifyChanges()
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing that field's message
     * and returning false. Text is trimmed first, so a pincode of "   " counts as empty and gets
     * the pincode message. Pincode and mobile are checked for presence only, not format, and the
     * state and landmark fields are not checked.
     */
    private fun validateFields(): Boolean {
        when {
            findViewById<AppCompatEditText>(R.id.edit_pincode).text?.trim().isNullOrEmpty() -> {
                AlertUtils.showToast(context, context.getString(R.string.please_enter_a_valid_pincode))
                return false
            }
            findViewById<AppCompatEditText>(R.id.edit_mobile).text?.trim().isNullOrEmpty() -> {
                AlertUtils.showToast(context, context.getString(R.string.please_enter_mobile_number))
                return false
            }
            findViewById<AppCompatEditText>(R.id.edit_receipt_name)?.text?.trim().isNullOrEmpty() -> {
                AlertUtils.showToast(context, context.getString(R.string.please_enter_recipient_name))
                return false
            }
            findViewById<AppCompatEditText>(R.id.edit_address).text?.trim().isNullOrEmpty() -> {
                AlertUtils.showToast(context, context.getString(R.string.please_enter_address))
                return false
            }
            findViewById<AppCompatEditText>(R.id.edit_city).text?.trim().isNullOrEmpty() -> {
                AlertUtils.showToast(context, context.getString(R.string.please_enter_city))
                return false
            }
            // This check applies only when the global GST flag is on and the address is for
            // shipping. The GSTIN must then be non-empty and pass isValidGSTIN after trimming; if
            // it does, the branch ends without returning and control reaches return true.
            DynamicChecks.IS_GST_REQUIRED && isShippingAddress -> {
                if (findViewById<AppCompatEditText>(R.id.edit_gstin).text?.trim().isNullOrEmpty() ||
                    !findViewById<AppCompatEditText>(R.id.edit_gstin).text?.trim().toString()
                        .isValidGSTIN()) {
                    AlertUtils.showToast(context, context.getString(R.string.please_enter_gst))
                    return false
                }
            }
        }
        return true
    }
}
