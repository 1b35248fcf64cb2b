/*
 * A single-field dialog that edits one value: the user's name, email or phone, or the GSTIN of an
 * address. `init` sets the title, hint, input type and counter from `intentType` and wires the
 * buttons. Submit runs `validateData`, then shows progress and disables the button. It then sends
 * GST input through `addUpdateGST`, which uses `mData` as the address, and other types through
 * `updateProfile`, which rebuilds the request from the cached user in `AppPreference`. Either
 * completion hides progress and re-enables submit. On success it dismisses and invokes
 * `didUpdateValues`; otherwise it shows the message on `text_input`.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.IBObservers
import braronix.com.braronix.R
import braronix.com.braronix.commons.DynamicChecks
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.extensions.isValidEmail
import braronix.com.braronix.extensions.isValidGSTIN
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.bean.UserAddressDetail
import braronix.com.braronix.network.latest.db.AppPreference
import kotlinx.android.synthetic.main.dialog_add_single_field.*

class SingleFieldAddDialog(
        context: Context,
        theme: Int,
        private val intentType: IntentType,
        description: String? = null,
        private val mData: Any? = null,
        gravity: Int? = null) : IBBaseDialog(context, theme, gravity) {

    // Invoked only after a successful update, right after the dialog is dismissed.
    var didUpdateValues: (() -> Unit)? = null
    // The property already compiles to a JVM setter with this name and signature, so `@JvmName`
    // gives this function a different JVM name to avoid the clash.
    @JvmName("setDidUpdateValuesFun") fun setDidUpdateValues(f: (() -> Unit)?) { didUpdateValues = f }
    private val mApiHelper = ApiHelper()
    private val tinNumber = ""

    init {
        setContentView(R.layout.dialog_add_single_field)
        // The description row is hidden when no description, or an empty one, is passed.
        dialog_description.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        dialog_description.text = description

        when (intentType) {
            IntentType.NAME_UPDATE -> {
                dialog_title.text = "Add/Update Name"
                edit_text.hint = "First Name"
            }
            IntentType.EMAIL_UPDATE -> {
                dialog_title.text = "Add/Update Email"
                edit_text.hint = "Enter Email"
                edit_text.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            IntentType.PHONE_UPDATE -> {
                dialog_title.text = "Add/Update Phone"
                edit_text.hint = "Enter your mobile number"
                edit_text.inputType = InputType.TYPE_CLASS_PHONE
                // The counter length of 10 matches the exact length that `validateData` requires
                // for phone input.
                text_input.isErrorEnabled = true
                text_input.counterMaxLength = 10
                text_input.isCounterEnabled = true
            }
            IntentType.GST_UPDATE -> {
                // The declaration checkbox starts checked, and tapping anywhere on its row toggles
                // it. `validateData` blocks submit while it is unchecked.
                view_no_gst_declaration.visibility = View.VISIBLE
                check_no_gst_declaration.isChecked = true
                view_no_gst_declaration.setOnClickListener { check_no_gst_declaration.toggle() }
                dialog_title.visibility = View.GONE
                view_title_divider.visibility = View.GONE
                edit_text.hint = "Enter your GSTIN"
                edit_text.inputType = InputType.TYPE_CLASS_TEXT
                // The counter only displays the count against 15 and does not cap the input; GSTIN
                // format is checked on submit.
                text_input.counterMaxLength = 15
                text_input.isCounterEnabled = true
                text_input.isErrorEnabled = true
            }
            else -> {}
        }

        edit_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Any edit clears the current error, whether it came from local validation or from a
            // failed request.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                text_input.error = ""
            }
        })

        btn_cancel.setOnClickListener {
            // Cancel is logged to analytics only for the GST undertaking.
            if (intentType == IntentType.GST_UPDATE) AnalyticsHelper.instance?.clickEvents?.actionGstUndertakingCanceled()
            dismiss()
        }

        btn_submit.setOnClickListener {
            // Submit stays disabled while a request is in flight and is re-enabled in the
            // completion callbacks, so repeated taps cannot send duplicate updates.
            if (validateData()) {
                progress_bar.visibility = View.VISIBLE
                btn_submit.isEnabled = false
                if (intentType == IntentType.GST_UPDATE) addUpdateGST()
                else updateProfile()
            }
        }
    }

    // Casts `mData` to the `UserAddressDetail` being edited. When `mData` is null, no request is
    // made and no callback runs.
    private fun addUpdateGST() {
        if (mData != null) {
            val addressDetail = mData as UserAddressDetail
            updateAddressGSTIN(edit_text.text.toString(), addressDetail) { isSuccess, message ->
                IBObservers.instance.addressChangeObserver.notifyChanges()
                progress_bar.visibility = View.GONE
                btn_submit.isEnabled = true
                if (isSuccess) {
                    dismiss()
                    didUpdateValues?.invoke()
                } else {
                    text_input.error = message
                }
            }
        }
    }

    // Maps the profile-update result onto the dialog UI; the returned `ModelUserProfile` is
    // ignored.
    private fun updateProfile() {
        updateProfile { isSuccess, _, message ->
            progress_bar.visibility = View.GONE
            btn_submit.isEnabled = true
            if (isSuccess) {
                dismiss()
                didUpdateValues?.invoke()
            } else {
                text_input.error = message
            }
        }
    }


    private fun updateAddressGSTIN(gstNumber: String, addressDetail: UserAddressDetail,
                                   completion: (Boolean, String?) -> Unit) {
        // An empty GSTIN counts as success without any network call and is logged as acceptance of
        // the undertaking.
        if (gstNumber.isEmpty()) {
            AnalyticsHelper.instance?.clickEvents?.actionGstUndertakingAccepted()
            completion(true, null)
        } else if (gstNumber.isValidGSTIN()) {
            // Falls back to the address id when no addressbook id is set
            val addressId = if (addressDetail.addressbook.isNullOrEmpty()) addressDetail.id
            else addressDetail.addressbook
            // The required address fields are forced non-null; an address with no landmark (it is
            // optional) sends an empty one.
            mApiHelper.updateAddress(
                    pincode = addressDetail.pincode!!,
                    phone = addressDetail.phone!!,
                    name = addressDetail.name!!,
                    address = addressDetail.address!!,
                    city = addressDetail.city!!,
                    state = addressDetail.state!!,
                    landmark = addressDetail.landmark ?: "",
                    addressId = addressId!!,
                    gstNumber = gstNumber,
                    null) { isSuccess, _, error ->
                completion(isSuccess, error)
            }
        } else {
            // This branch is reachable when GST is not required. For example, with
            // `IS_GST_REQUIRED` false, the input "ABC" passes `validateData` but fails
            // `isValidGSTIN` here, so the error text is shown instead.
            completion(false, context.getString(R.string.please_enter_gst))
        }
    }

    // Each branch replaces one field with the edited text and copies the other fields from the
    // cached profile. A profile without a phone therefore throws on the `!!`.
    private fun updateProfile(completion: (Boolean, ModelUserProfile?, String?) -> Unit) {
        // Runs only when a user is cached; otherwise no request is sent and `completion` is not
        // called.
        AppPreference.instance.user?.let {
            when (intentType) {
                IntentType.NAME_UPDATE -> {
                    mApiHelper.updateUser(name = edit_text.text.toString().trim(),
                            email = it.data!!.email,
                            phone = it.data.phone!!,
                            tinNumber = tinNumber,
                            gstIn = it.data.gstin_number,
                            completion = completion)
                }

                IntentType.EMAIL_UPDATE -> {
                    mApiHelper.updateUser(name = it.data!!.name,
                            email = edit_text.text.toString().trim(),
                            phone = it.data.phone!!,
                            tinNumber = tinNumber,
                            gstIn = it.data.gstin_number,
                            completion = completion)
                }

                IntentType.PHONE_UPDATE -> {
                    mApiHelper.updateUser(name = it.data!!.name,
                            email = it.data.email,
                            phone = edit_text.text.toString().trim(),
                            tinNumber = tinNumber,
                            gstIn = it.data.gstin_number,
                            completion = completion)
                }

                // Unlike the other branches, the GSTIN is sent without trimming.
                IntentType.GST_UPDATE -> {
                    mApiHelper.updateUser(name = it.data!!.name,
                            email = it.data.email,
                            phone = it.data.phone!!,
                            tinNumber = tinNumber,
                            gstIn = edit_text.text.toString(),
                            completion = completion)
                }
                else -> {}
            }
        }
    }

    // Checks the input for the current `intentType`. On the first failure it shows an error and
    // returns false, and each type is checked once.
    private fun validateData(): Boolean {
        if (intentType == IntentType.GST_UPDATE) {
            val gstin = edit_text.text.toString()
            // The format check applies only when `DynamicChecks.IS_GST_REQUIRED` is set. Otherwise
            // an empty or malformed GSTIN gets past here and is handled in `updateAddressGSTIN`.
            if (DynamicChecks.IS_GST_REQUIRED && !gstin.isValidGSTIN()) {
                text_input.error = "Please enter valid 15 digit GSTIN. "
                return false
            } else if (!check_no_gst_declaration.isChecked) {
                text_input.error = "Please accept the T&C before proceeding."
                return false
            }
        } else if (intentType == IntentType.PHONE_UPDATE) {
            // Trim removes only the outer whitespace, so "98765 43210" stays 11 characters and is
            // rejected. Only exactly 10 characters pass.
            edit_text.text?.trim().toString().apply {
                if (length != 10) {
                    text_input.error = "Please Enter Valid Phone Number"
                    return false
                }
            }
        } else if (intentType == IntentType.EMAIL_UPDATE) {
            // An empty string is rejected before `isValidEmail` is called.
            edit_text.text?.trim().toString().apply {
                if (isEmpty() || !isValidEmail()) {
                    text_input.error = "Please Enter a valid Email Address"
                    return false
                }
            }
        } else if (intentType == IntentType.NAME_UPDATE) {
            // A name made only of spaces trims to empty and is rejected.
            edit_text.text?.trim().toString().apply {
                if (isEmpty()) {
                    text_input.error = "Enter you name"
                    return false
                }
            }
        }
        // Types without a branch above always pass validation.
        return true
    }
}
