/*
 * Shows a dialog where the user enters a recovery code and a new password twice, checks the fields
 * locally, then sends the code and password through ApiHelper. The reset button's listener runs
 * validateData first, then shows a progress bar and disables the button while resetPassword waits
 * for its callback, and restores both when it returns. Success fires didResetPassword and closes
 * the dialog; failure shows the returned message as a toast. The resend link hands the email back
 * through didTapResendCode and closes the dialog.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.textfield.TextInputEditText

import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.utils.AlertUtils

import org.sufficientlysecure.htmltextview.HtmlTextView

class ResetPasswordDialog(context: Context?, theme: Int, email: String, gravity: Int? = null) : IBBaseDialog(context, theme, gravity) {

    /**
     * Set by the caller after construction; if it is null, tapping resend still dismisses the
     * dialog and nothing else happens.
     */
    var didTapResendCode: ((String) -> Unit)? = null
    var didResetPassword: (()-> Unit)? = null
    private val mApiHelper = ApiHelper()

    init {
        setContentView(R.layout.dialog_password_reset)
        // The template is formatted with the email as its only argument; if context is null the
        // description keeps the layout's text.
        context?.getString(R.string.reset_password_dialog_message)?.let { template ->
            findViewById<HtmlTextView>(R.id.dialog_description).setHtml(String.format(template, email))
        }
        findViewById<AppCompatTextView>(R.id.btn_resent_code).setOnClickListener {
            didTapResendCode?.invoke(email)
            dismiss()
        }
        findViewById<AppCompatButton>(R.id.btn_reset).setOnClickListener {
            if (validateData()) {
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                // Disabling the button stops a second tap from starting another request while one
                // is pending.
                findViewById<AppCompatButton>(R.id.btn_reset).isEnabled = false
                findViewById<AppCompatButton>(R.id.btn_reset).text = "Resetting..."
                resetPassword(findViewById<AppCompatEditText>(R.id.edit_recovery_code).text.toString(), findViewById<TextInputEditText>(R.id.edit_password).text.toString()) { success, message ->
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                    findViewById<AppCompatButton>(R.id.btn_reset).isEnabled = true
                    findViewById<AppCompatButton>(R.id.btn_reset).text = "Reset"
                    if (success) {
                        didResetPassword?.invoke()
                        dismiss()
                    } else {
                        AlertUtils.showToast(context, message)
                    }
                }
            }
        }
    }
    /**
     * Checks run in order and stop at the first failure, so only one toast appears; an empty code
     * with an empty password reports only the code. The confirm field is never sent and must match
     * the password exactly, whitespace included.
     */
    private fun validateData(): Boolean {
        if (findViewById<AppCompatEditText>(R.id.edit_recovery_code).text.isNullOrEmpty())  {
            AlertUtils.showToast(context, "Please Enter Recovery code")
            return false
        }
        if (findViewById<TextInputEditText>(R.id.edit_password).text.isNullOrEmpty())  {
            AlertUtils.showToast(context, "Please Enter password")
            return false
        }
        if (findViewById<TextInputEditText>(R.id.edit_confirm_password).text.isNullOrEmpty())  {
            AlertUtils.showToast(context, "Please Enter confirm password")
            return false
        }
        if (findViewById<TextInputEditText>(R.id.edit_password).text.toString() != findViewById<TextInputEditText>(R.id.edit_confirm_password).text.toString())  {
            AlertUtils.showToast(context, "Passwords did not match")
            return false
        }
        return true
    }

    private fun resetPassword(token: String, newPassword: String, completion: (Boolean, String?) -> Unit) {
        // The middle callback value is ignored, and success passes null as the message, so the
        // caller gets text only on failure.
        mApiHelper.resetPassword(token, newPassword) { success, _, message ->
            if (success) {
                completion.invoke(true,null)
            } else {
                completion.invoke(false,message)
            }
        }
    }
}
