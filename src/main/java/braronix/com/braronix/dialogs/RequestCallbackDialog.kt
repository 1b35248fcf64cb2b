/*
 * Collects a name, email and phone to request a callback about skuId. OK validates the fields,
 * reads them again and passes them to doRequestCallback, which first records an analytics event
 * and then calls ApiHelper.requestCallbackForSku. On success the dialog dismisses itself and
 * reports true with a fixed title and body. On failure it reports false with the returned message
 * and stays open. Cancel only dismisses and never invokes callbackDidRequested.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import android.util.Log
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.network.deprecated.utils.StringUtils
import braronix.com.braronix.utils.AlertUtils
import java.util.HashMap

class RequestCallbackDialog(context: Context, private val skuId: String, theme: Int, gravity: Int? = null)
    : IBBaseDialog(context, theme, gravity) {

    private val mApiHelper = ApiHelper(context)
    /**
     * Arguments are the success flag, a title/body pair that is set only on success, and an error
     * message that is set only on failure.
     */
    var callbackDidRequested: ((Boolean, Pair<String, String>?, String?) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_request_callback)

        findViewById<AppCompatButton>(R.id.dialogRequestCallback_btnCancel).setOnClickListener {
            dismiss()
        }
        findViewById<AppCompatButton>(R.id.dialogRequestCallback_btnOK).setOnClickListener {
            if (validateUserInput()) {
                val userName = this.findViewById<AppCompatEditText>(R.id.dialogRequestCallback_edtName).text.toString()
                // The email is trimmed of leading and trailing characters up to and including
                // space, exactly as in validateUserInput, so the value checked is the value sent.
                // Name and phone are not trimmed, so a name of "  " passes.
                val userEmail = this.findViewById<AppCompatEditText>(R.id.dialogRequestCallback_edtEmailAddress).text.toString().trim { it <= ' ' }
                val userPhone = this.findViewById<AppCompatEditText>(R.id.dialogRequestCallback_edtPhone).text.toString()
                doRequestCallback(userName, userEmail, userPhone)
            }
        }
    }

    private fun doRequestCallback(userName: String, userEmail: String, userPhone: String) {

        Log.d("request callback ====>>", " ${userName}    ${userEmail}   ${userPhone}")

        // crate event
        requestCallBackEvent(userName, userEmail, userPhone)
        // The analytics event above is sent before this request, so it is recorded even when the
        // request fails.
        mApiHelper.requestCallbackForSku(skuId, userName, userEmail, userPhone) { isOK, _, message ->
            if (isOK) {
                // Dismisses first, so the caller receives the result after the dialog has closed.
                dismiss()
                callbackDidRequested?.invoke(true, Pair(
                    "Request a Callback",
                    "Your request has been received"
                ), null)
            } else {
                callbackDidRequested?.invoke(false, null, message)
            }
        }
    }

    private fun validateUserInput(): Boolean  {

        val userName = this.findViewById<AppCompatEditText>(R.id.dialogRequestCallback_edtName).text.toString()
        val userEmail = this.findViewById<AppCompatEditText>(R.id.dialogRequestCallback_edtEmailAddress).text.toString().trim { it <= ' ' }
        val userPhone = this.findViewById<AppCompatEditText>(R.id.dialogRequestCallback_edtPhone).text.toString()

        // Checks run in order: name, email presence, email format, then phone. The first failure
        // shows one toast. Phone is only checked for being non-empty.
        if (userName.isEmpty()) {
            AlertUtils.showToast(context, "Please enter name")
            return false
        } else if (userEmail.isEmpty()) {
            AlertUtils.showToast(context, "Please enter email address")
            return false
        } else if (!StringUtils.isEmailValid(userEmail)) {
            AlertUtils.showToast(context, "Please enter valid email")
            return false
        } else if (userPhone.isEmpty()) {
            AlertUtils.showToast(context, "Please enter phone")
            return false
        }
        return true
    }

    /**
     *   Smart tech event call for request callback dialog user enter details
     */
    private fun requestCallBackEvent(userName: String, userEmail: String, userPhone: String) {

        // The phone number goes under the key "mobile".
        val event: HashMap<String,Any> = HashMap()
        event["name"] = userName
        event["email"] = userEmail
        event["mobile"] = userPhone
        SmartechEvents.requestCallback(context, event)
    }
}
