/*
 * Shows a quick-signup form that opens with the given username in the email field when mode is
 * "email" and in the phone field otherwise. Tapping submit runs validateData first and only then
 * doQuickSignup, which sends email, phone, password and mode to ApiHelper.quickSignupUser. The
 * result callback restores the button and progress bar, then either reports success through
 * didSignup or shows the returned message as a toast. The dialog never dismisses itself here, so
 * the caller must close it from didSignup.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputEditText
import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R
import braronix.com.braronix.extensions.isValidEmail
import braronix.com.braronix.extensions.isValidMobile
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.utils.AlertUtils

class QuickSignupDialog(context: Context, theme: Int,
                                    private val mode: String,
                                    private val username: String,
                                    gravity: Int? = null) : IBBaseDialog(context, theme, gravity) {

    private val mApiHelper = ApiHelper()
    /**
     * Only ever invoked with true; failures are shown as a toast instead of being reported here.
     */
    var didSignup: ((Boolean) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_quick_signup)
        setCanceledOnTouchOutside(false)
        // Any mode other than exactly "email", for example "phone", prefills the phone field.
        if (mode == "email"){
            findViewById<TextInputEditText>(R.id.user_email_input).setText(username)
        } else {
            findViewById<TextInputEditText>(R.id.user_phone_input).setText(username)
        }
        findViewById<AppCompatButton>(R.id.btn_submit).setOnClickListener {
            if (validateData()) {
                doQuickSignup()
            }
        }
    }

    private fun doQuickSignup() {
        // The button stays unclickable and the spinner visible until the API callback runs, which
        // restores both on success and on failure alike.
        this.findViewById<AppCompatButton>(R.id.btn_submit).isClickable = false
        this.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        mApiHelper.quickSignupUser(
            findViewById<TextInputEditText>(R.id.user_email_input).text.toString(),
            findViewById<TextInputEditText>(R.id.user_phone_input).text.toString(),
            findViewById<TextInputEditText>(R.id.user_password_input).text.toString(),
            mode) { isOK, profile, message ->

            this.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            this.findViewById<AppCompatButton>(R.id.btn_submit).isClickable = true
            // Success needs both isOK and a non-null profile; isOK with a null profile takes the
            // toast branch with whatever message came back.
            if (isOK && profile != null){
                didSignup?.invoke(true)
            } else {
                AlertUtils.showToast(context, message)
            }
        }
    }

    /**
     * Checks email, then phone, then password, stopping at the first failure with a single toast.
     * Email and phone are both required whatever the mode, and the password is only checked for
     * being non-empty.
     */
    private fun validateData(): Boolean {
        if (findViewById<TextInputEditText>(R.id.user_email_input).text.isNullOrEmpty()
            || !findViewById<TextInputEditText>(R.id.user_email_input).text.toString().isValidEmail()) {
            AlertUtils.showToast(context, "Please enter valid email")
            return false
        } else if (findViewById<TextInputEditText>(R.id.user_phone_input).text.isNullOrEmpty()
            || !findViewById<TextInputEditText>(R.id.user_phone_input).text.toString().isValidMobile()) {
            AlertUtils.showToast(context, "Please enter valid phone")
            return false
        } else if (findViewById<TextInputEditText>(R.id.user_password_input).text.isNullOrEmpty()) {
            AlertUtils.showToast(context, "Please enter password")
            return false
        }
        return true
    }
}
