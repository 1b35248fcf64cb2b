/*
 * Links a phone number to an email through a dialog. A list adapter records the tapped item's
 * index, the user types an email, and submit sends both with the phone through
 * ApiHelper.mapPhoneEmail. While the request runs, the progress bar shows and the button is
 * unclickable; the callback restores both. On success it dismisses and then calls didMapPhone with
 * true. On failure it toasts the message that came back.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.AdapterMultiEmailPicker
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.utils.AlertUtils

class MultiEmailPickerDialog(context: Context?, theme: Int, phone: String, emails: List<String>?, gravity: Int? = null ): IBBaseDialog(context,theme,gravity) {
    private val mApiHelper = ApiHelper()
    private val mPhone = phone
    /**
     * -1 means no list item has been tapped, and that value is sent as-is if the user submits
     * without choosing one.
     */
    private var mSelectedIndex = -1


    init {
        setContentView(R.layout.dialog_multi_email_picker)
        // Without emails or a context the list gets no adapter, and the index stays -1.
        if (emails != null && context != null) {
            findViewById<RecyclerView>(R.id.emails_list).adapter = AdapterMultiEmailPicker(emails, context) { _, _, idx ->
                if (idx is Int) {
                    this.mSelectedIndex = idx
                }
            }
        }

        findViewById<AppCompatButton>(R.id.btn_login).setOnClickListener {
            mapEmail()
        }
    }

    var didMapPhone: ((Boolean) -> Unit)? = null

    private fun mapEmail() {
        val email = findViewById<TextInputEditText>(R.id.user_email_input).text.toString()
        if (email.isEmpty()) {
            AlertUtils.showToast(context,"Please enter valid email")
            return
        }

        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.btn_login).isClickable = false

        mApiHelper.mapPhoneEmail(email, mSelectedIndex, mPhone) { issSuccess, _, msg ->
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            findViewById<AppCompatButton>(R.id.btn_login).isClickable = true

            if (issSuccess) {
                // Dismissing before didMapPhone means the dialog is already closing when the
                // caller reacts.
                dismiss()
                didMapPhone?.invoke(true)
            } else {
                AlertUtils.showToast(context,msg)
            }
        }
    }
}
