/*
 * Asks for an email in a non-cancelable dialog and checks it with the server before going on. The
 * check button validates the input, shows the progress bar and disables itself, then calls
 * ApiHelper with the stored user's email and the typed one. The callback restores the button and
 * either dismisses the dialog when the email is not registered or opens the login screen when it
 * is, reporting a finished login through didCompleteLogin. The close button, wired in show,
 * dismisses the dialog and also sends a back press to the host activity.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.material.textfield.TextInputEditText
import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.extensions.isValidEmail
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.openLoginActivity
import braronix.com.braronix.utils.AlertUtils

class AskEmailDialog(context: Context?, themeResId: Int, gravity: Int? = null) : IBBaseDialog(context, themeResId, gravity) {
    /**
     * Invoked with true only after the login screen reports success. This dialog never calls it
     * with false.
     */
    var didCompleteLogin: ((Boolean) -> Unit)? = null
    val apiHelper = ApiHelper()
    private val mContext = context

    init {
        this.setCancelable(false)
        setContentView(R.layout.dialog_ask_email)
        findViewById<AppCompatButton>(R.id.btn_check_email).setOnClickListener {
            // Nothing happens unless the text is a valid email and the dialog was built with an
            // AppCompatActivity, on which openLoginActivity is called.
            if (validateEmail() && mContext is AppCompatActivity) {
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.btn_check_email).isEnabled = false
                // The request is made only when the stored user has an email. That email is sent
                // together with the one typed in. Without it the button comes back with an error.
                val email = AppPreference.getInstance().user?.data?.email
                if (email != null) {
                    apiHelper.checkIfUserEmailRegistered(email, findViewById<TextInputEditText>(R.id.edit_email).text.toString()) { success, isUserRegistered, errorMessage ->
                        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                        findViewById<AppCompatButton>(R.id.btn_check_email).isEnabled = true
                        if (success) {
                            // isUserRegistered is taken as non-null whenever success is true.
                            if (!isUserRegistered!!) {
                                //User is not registered yet.
                                dismiss()
                            } else {
                                //User already exists, so start the activity to login the user.
                                (mContext).openLoginActivity(false, true, findViewById<TextInputEditText>(R.id.edit_email).text.toString()) {
                                    if (it) {
                                        dismiss()
                                        didCompleteLogin?.invoke(true)
                                    }
                                }
                            }
                        } else {
                            AlertUtils.showToast(mContext, errorMessage)
                        }
                    }
                } else {
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                    findViewById<AppCompatButton>(R.id.btn_check_email).isEnabled = true
                    AlertUtils.showToast(mContext, "Something went wrong please try again")
                }
            }
        }
    }

    override fun show(animationEnum: DialogAnimation?) {
        super.show(animationEnum)
        // The listener is set on each show and replaces the previous one, so repeated shows do not
        // stack handlers.
        findViewById<AppCompatImageButton>(R.id.btn_close_dialog).setOnClickListener {
            dismiss()
            if (mContext is AppCompatActivity) {
                mContext.onBackPressed()
            }
        }
    }


    fun validateEmail(): Boolean {

        // Empty input fails before isValidEmail runs. On failure a toast is shown and false is
        // returned.
        if ((!findViewById<TextInputEditText>(R.id.edit_email).text.isNullOrEmpty() && findViewById<TextInputEditText>(R.id.edit_email).text.toString().isValidEmail()))
            return true
        AlertUtils.showToast(context, "Please Enter a valid email...")
        return false
    }
}
