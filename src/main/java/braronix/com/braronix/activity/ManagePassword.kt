/*
 * Lets the user change their password. The update button reads the old, new and retyped password
 * fields and checks them locally. Only when every check passes does it send both passwords, each
 * passed through StringUtils.getEncodedString, in a ChangePasswordHandler request. A loading
 * dialog is shown while the request runs, and each callback shows a toast and dismisses the
 * dialog.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import braronix.com.braronix.BaseLoadingDialog
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.network.deprecated.utils.StringUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.handlers.userHandlers.ChangePasswordHandler
import braronix.com.braronix.utils.AlertUtils

class ManagePassword : IBBaseActivity(), View.OnClickListener {
    /**
     * These hold the values read on the latest click of the update button. Each click overwrites
     * all three before validation.
     */
    private var oldPasswordST: String = ""
    private var newPasswordST: String = ""
    private var newReTypePassST: String = ""
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.setContentView(R.layout.manage_password)
        val toolbar_title= findViewById<View>(R.id.toolbar_title) as AppCompatTextView
        toolbar_title!!.text = "Manage Password"
        this.init()
        findViewById<AppCompatButton>(R.id.btn_update).setOnClickListener {
            oldPasswordST = "${findViewById<TextInputEditText>(R.id.edit_old_password).text}"
            newPasswordST = "${findViewById<TextInputEditText>(R.id.edit_new_password).text}"
            newReTypePassST = "${findViewById<TextInputEditText>(R.id.edit_re_password).text}"
            // Checks run in order, and only the first failure is reported. An old password of 5
            // characters shows the invalid-password toast even if the new ones also differ. A new
            // password of 6 or more characters that differs from the retyped one shows the
            // mismatch toast.
            when {
                oldPasswordST.length < 6 -> AlertUtils.showToast(this, "Please enter valid password...")
                newPasswordST.length < 6 -> AlertUtils.showToast(this, "Please enter valid password...")
                newPasswordST != newReTypePassST -> AlertUtils.showToast(this, "Password don't match...")
                else -> changePassword(oldPasswordST,newPasswordST)
            }

        }

    }
    private fun changePassword(oldPass: String, newPass: String) {
        // The dialog is created before the request starts. handleOnSuccess and handleOnFailure
        // each dismiss it, so it closes on either callback.
        val updatingDialog: BaseLoadingDialog = showLoading("Updating password")

        ChangePasswordHandler( StringUtils.getEncodedString( oldPass),
            StringUtils.getEncodedString(newPass),object : NetworkCallback {
                override fun handleOnSuccess(data: Any) {
                    Log.d("Changed_password-----", "changed---success--" + data)
                    AlertUtils.showToast(mContext, "Password has been changed successfully......")
                    updatingDialog.dismiss()
                }

                override fun handleOnFailure(exception: IBBaseException, err: Any) {
                    Log.d("Changed_password-----", "changed---failure--" + err)
                    AlertUtils.showToast(mContext, exception.errorMessage)
                    updatingDialog.dismiss()
                }


            }).execute()
    }

}
