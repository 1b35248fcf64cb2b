/*
 * Runs the login screen, which offers password login, OTP login, Google sign-in through Firebase
 * and an anonymous device login. The password and OTP paths open the OTP/password screen with the
 * typed email or phone and a flag saying whether the caller came from the cart. The Google path
 * launches the sign-in intent and turns the returned account into a Firebase credential. It then
 * exchanges a Firebase access token with the backend through ApiHelper. A successful backend login
 * restarts the application, and any failure shows the error message to the user.
 */
package braronix.com.braronix.activity

import braronix.com.braronix.commons.Constants.REQUEST_CODES
import braronix.com.braronix.commons.Constants.INTENT_TYPE
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.Gson
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.restartApplication
import braronix.com.braronix.extensions.getView
import braronix.com.braronix.extensions.openOtpPasswordActivity
import braronix.com.braronix.extensions.openRegisterActivity
import braronix.com.braronix.extensions.print
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.utils.MyDeviceManager
import kotlinx.android.synthetic.main.activity_iblogin.*

class IBLoginActivity : IBBaseActivity() {

    val TAG: String = javaClass.simpleName

    val apiHelper = ApiHelper()

    // Sent as the payment status when registering an anonymous user; nothing here reassigns it, so
    // that call always sends "0".
    private var paymentStatus = "0"

    private var auth: FirebaseAuth = FirebaseAuth.getInstance()

    // Stays null until openGoogleLogin builds a client from the sign-in options.
    private var mGoogleSignInClient: GoogleSignInClient? = null
    // Must stay different from REQUEST_CODES.USER_INPUT_PASSWORD, which onActivityResult handles
    // separately.
    private var RC_SIGN_IN: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iblogin)

        AnalyticsHelper.getInstance()?.screenViewEvents?.loginUserScreen()
        text_create_account.setHtml(getString(R.string.text_create_account))

        // The skip button starts hidden, but its listener still leads to loginAnonymously if it is
        // ever shown.
        btn_skip.visibility = View.GONE

        btn_skip.setOnClickListener {
            loginAnonymously()
        }


        btn_login_with_password.setOnClickListener {
            // Only a null or empty field is rejected, so input made only of spaces still reaches
            // the next screen.
            if (user_id_input.text.isNullOrEmpty()) {
                AlertUtils.showToast(this, "Please Enter your Email/Phone")
                return@setOnClickListener
            }
            openOtpPasswordActivity(
                user_id_input.text.toString(),
                INTENT_TYPE.LOGIN_WITH_PASSWORD,
                isFromCart()
            )
        }

        btn_login_with_otp.setOnClickListener {
            requestOtp(user_id_input.text.toString())
        }

        google_btn.setOnClickListener {
            openGoogleLogin()
        }

        // Callers that set the from_cart extra do not get the registration link.
        text_create_account.visibility = if (isFromCart()) View.GONE else View.VISIBLE
        text_create_account.setOnClickListener {
            openRegisterActivity()
        }

        // Prefills the field from the "email" extra, or leaves it empty when the extra is absent.
        user_id_input.setText(getEmailFromIntent())

        SmartechEvents.screenView(this, "Login")
    }

    private fun loginAnonymously() {
        val loadingDialog = showLoading("Taking you in...")
        val deviceManager = MyDeviceManager.getInstance()
        val deviceId = deviceManager.deviceId
        // Registers with the device ID in the first and last ID slots, empty strings for the other
        // text fields and true as the eighth argument. The loading dialog is dismissed before
        // either outcome.
        apiHelper.registerUser(
            "",
            "",
            deviceId,
            "",
            "",
            paymentStatus,
            "",
            true,
            deviceId
        ) { isSuccess, loginResult, errorMessage ->
            loadingDialog.dismiss()
            if (isSuccess) {
                restartApplication()
            } else {
                AlertUtils.showToast(
                    this@IBLoginActivity,
                    errorMessage
                )

            }
        }
    }

    private fun openGoogleLogin() {
        // The ID token requested with default_web_client_id is what firebaseAuthWithGoogle later
        // turns into a Firebase credential.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions)
        val signInIntent = mGoogleSignInClient?.signInIntent
        // The result comes back through onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent!!, RC_SIGN_IN)
    }

    // Passes a null access token, so the credential rests on the ID token alone.
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(
                this
            ) { task ->
                if (task.isSuccessful) {
                    // This dialog is shown only after Firebase accepts the credential, and each
                    // branch below dismisses it.
                    val loadingDialog = showLoading("Signing you in...")

                    getFirebaseAccessToken { isSuccess, token, errorMessage, user ->
                        if (isSuccess) {
                            // The token is non-null only on the success branch that this call runs
                            // in, and the backend result decides between restarting and showing
                            // the error.
                            apiHelper.firebaseLoginUser(token!!) { isLoginSuccess, loginResult, errorMessage ->
                                loadingDialog.dismiss()
                                if (isLoginSuccess) {
                                    restartApplication()
                                } else {
                                    AlertUtils.showToast(this, errorMessage)
                                }
                            }
                        } else {
                            loadingDialog.dismiss()
                            AlertUtils.showToast(this, errorMessage)
                        }
                    }


                } else {
                    // A Firebase rejection is logged under TAG and also shown as a toast.
                    print(
                        TAG,
                        "signInWithCredential:failure " + task.exception?.localizedMessage
                    )
                    AlertUtils.showToast(this, task.exception?.localizedMessage)
                }
            }
    }

    private fun requestOtp(userName: String) {


        val loadingDialog = showLoading("Requesting Otp")
        apiHelper.requestOtp(userName) { isSuccess, otpResult, errorMessage ->
            loadingDialog.dismiss()
            // Opens the next screen with the field's text as read when the response arrives, not
            // with the userName argument.
            if (isSuccess) openOtpPasswordActivity(
                user_id_input.text.toString(),
                INTENT_TYPE.LOGIN_WITH_OTP,
                isFromCart()
            ) else AlertUtils.showSnackBar(
                getView(this),
                errorMessage
            )
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result returned from launching the Google sign-in intent
        when (requestCode) {
            // The result code is not checked here. A cancelled or failed sign-in reaches
            // handleSignInResult as a failed task.
            RC_SIGN_IN -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            }

            // On RESULT_OK from REQUEST_CODES.USER_INPUT_PASSWORD, this screen passes RESULT_OK back
            // to its own caller and closes. Any other result code leaves the login screen open.
            REQUEST_CODES.USER_INPUT_PASSWORD -> {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK)
                    finish()
                    overridePendingTransition(0, 0)
                }
            }
        }

    }

    // Defaults to false when the caller sets no "from_cart" extra.
    private fun isFromCart(): Boolean {
        return intent.getBooleanExtra("from_cart", false)
    }


    private fun getEmailFromIntent(): String {
        return intent.getStringExtra("email") ?: ""
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // Throws ApiException when the sign-in task failed. The catch only logs the exception
            // as JSON and shows the user nothing, and a null account also ends the flow silently.
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                firebaseAuthWithGoogle(account)
            }
        } catch (e: ApiException) {
            print(TAG, Gson().toJson(e))
        }
    }
}
