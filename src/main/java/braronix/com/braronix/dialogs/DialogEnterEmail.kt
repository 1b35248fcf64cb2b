/*
 * Collects an email address in a dialog that can start prefilled. On submit it hands the text to
 * didEnterEmail and then dismisses. Submit is refused with a toast while the field is empty, and
 * cancel just dismisses.
 */
package braronix.com.braronix.dialogs

import android.content.Context

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R
import braronix.com.braronix.extensions.isValidEmail
import braronix.com.braronix.utils.AlertUtils

class DialogEnterEmail(context: Context?,theme: Int, email: String? = null, gravity: Int?=null): IBBaseDialog(context,theme,gravity) {
    init {

        setContentView(R.layout.dialog_enter_email)
        // A null or empty email, or one that isValidEmail rejects, leaves the field blank, so only
        // an address that passes is prefilled.
        findViewById<AppCompatEditText>(R.id.edit_email).setText(email?.let { emailStr -> if (emailStr.isEmpty() || !emailStr.isValidEmail()) "" else emailStr } ?: "")
        findViewById<AppCompatButton>(R.id.btn_submit).setOnClickListener {

            // Only emptiness is checked at submit, so any non-empty text reaches didEnterEmail
            // exactly as typed.
            if (findViewById<AppCompatEditText>(R.id.edit_email).text.isNullOrEmpty()) {
                AlertUtils.showToast(context,"Please enter your email")
                return@setOnClickListener
            }

            didEnterEmail?.invoke(findViewById<AppCompatEditText>(R.id.edit_email).text.toString())
            dismiss()
        }
        findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }

    var didEnterEmail: ((String) -> Unit)? = null
}
