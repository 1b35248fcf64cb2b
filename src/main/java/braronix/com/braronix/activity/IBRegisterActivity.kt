/*
 * Signs a new user up, either through a validated email form posted to the backend or through
 * Google sign-in that is exchanged for a Firebase session and then a backend login. The form path
 * runs validateFields, then registerUser. On success its callback records profile events and
 * restarts the app; on failure it shows the server message. The Google path starts at
 * openGoogleLogin, returns through onActivityResult and handleSignInResult, and ends in
 * firebaseAuthWithGoogle, which chains Firebase sign-in, getFirebaseAccessToken and
 * apiHelper.firebaseLoginUser. Both paths share apiHelper and finish with restartApplication.
 */
package braronix.com.braronix.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.Gson
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.extensions.isValidEmail
import braronix.com.braronix.extensions.print
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.restartApplication
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.utils.MyDeviceManager
import org.sufficientlysecure.htmltextview.HtmlTextView

class IBRegisterActivity : IBBaseActivity() {

    val TAG = javaClass.simpleName
    /**
     * Sent unchanged as the payment status of every form registration, since nothing here
     * reassigns it.
     */
    private var paymentStatus: String = "0"
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result; results
     * with other codes go only to the superclass.
     */
    private var RC_SIGN_IN: Int = 0
    val apiHelper = ApiHelper()
    /**
     * Firebase session that firebaseAuthWithGoogle uses to turn the Google ID token into a
     * signed-in user.
     */
    private var auth: FirebaseAuth = FirebaseAuth.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ibregister)

        // Registration Screen
        AnalyticsHelper.instance?.screenViewEvents?.registerUserScreen()

        val tvTerms = findViewById<HtmlTextView>(R.id.text_account_terms)
        tvTerms.setHtml(getString(R.string.text_signup_terms_message))

        val btnRegister = findViewById<AppCompatButton>(R.id.btn_register)
        // Fields are read only after validation passes; last name and GST number are never
        // checked, so they may be sent empty.
        btnRegister.setOnClickListener {
            if (validateFields()) {
                val firstname = this.findViewById<TextInputEditText>(R.id.edit_first_name).text.toString()
                val lastname = findViewById<TextInputEditText>(R.id.edit_last_name).text.toString()
                val username = findViewById<TextInputEditText>(R.id.edit_email).text.toString()
                val password = findViewById<TextInputEditText>(R.id.edit_password).text.toString()
                val phonenumber = findViewById<TextInputEditText>(R.id.edit_phone).text.toString()
                val gstNumber = findViewById<TextInputEditText>(R.id.edit_gst).text.toString()

                registerUser(firstname, lastname, username, password, phonenumber, gstNumber)
            }
        }

        val googleBtn = findViewById<AppCompatImageButton>(R.id.google_btn)
        googleBtn.setOnClickListener {
            openGoogleLogin()
        }

        SmartechEvents.screenView(this, "Register")
    }

    private fun registerUser(
        firstname: String, lastname: String, username: String, password: String, phonenumber: String,
        gstNumber: String
    ) {

        // The callback dismisses this dialog before anything else, so it closes whether
        // registration succeeds or fails.
        val mprogressDialog = showLoading("Registering...")
        val deviceId = MyDeviceManager.instance.deviceId
        // The false argument and paymentStatus are fixed for this screen; only the typed fields
        // and the device id vary between calls.
        apiHelper.registerUser(
            firstname, lastname, username, password, phonenumber, paymentStatus,
            gstNumber, false, deviceId
        ) { status, _, message ->
            mprogressDialog.dismiss()
            if (status) {
                SmartechEvents.login(this, username)
                var parameterList = HashMap<String, Any>()
                // Joins both parts with one space, so first name Asha with an empty last name
                // gives "Asha " with a trailing space.
                parameterList["name"] = "$firstname $lastname"
                parameterList["email"] = username
                parameterList["mobile"] = phonenumber
                parameterList["gstin"] = gstNumber
                SmartechEvents.updateUserProfile(this, parameterList)
                SmartechEvents.registerUser(this, parameterList)
                // Runs after the profile and registration events, so those calls are made before
                // the app reloads.
                restartApplication()
            } else {
                // The server message is both recorded as the failure reason and shown to the user.
                SmartechEvents.registrationFailed(this, username, message)
                AlertUtils.showToast(this, message)
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast and returning
     * false; it returns true only when every check passes. Email format is checked last, so a user
     * with mismatched passwords and a malformed email sees "Passwords Should Match" first.
     */
    private fun validateFields(): Boolean {

        if (this.findViewById<TextInputEditText>(R.id.edit_first_name).text.isNullOrEmpty()) {
            AlertUtils.showToast(this,"Enter First Name")
            return false
        }
        else if (findViewById<TextInputEditText>(R.id.edit_email).text.isNullOrEmpty()) {
            AlertUtils.showToast(this,"Enter Email")
            return false
        } else if (findViewById<TextInputEditText>(R.id.edit_phone).text.isNullOrEmpty() || findViewById<TextInputEditText>(
                R.id.edit_phone
            ).text.toString().length != 10
        ) {
            // Phone must be exactly 10 characters: 9876543210 passes, while 98765 (5) or an
            // 11-character number with a leading 0 fails.
            AlertUtils.showToast(this,"Enter Valid Phone number")
            return false
        } else if (findViewById<TextInputEditText>(R.id.edit_password).text.isNullOrEmpty()) {
            AlertUtils.showToast(this,"Enter Valid Password")
            return false
        } else if (findViewById<TextInputEditText>(R.id.edit_password).text!!.isNotEmpty() && findViewById<TextInputEditText>(
                R.id.edit_password
            ).text!!.length < 6
        ) {
            // Reached only with a non-empty password shorter than 6 characters: abc12 (5) fails
            // here, while abc123 (6) moves on to the confirm check.
            AlertUtils.showToast(this,"Min. Password Length is 6")
            return false
        } else if (findViewById<TextInputEditText>(R.id.edit_confirm_password).text.isNullOrEmpty()) {
            AlertUtils.showToast(this,"Enter Valid Confirm Password")
            return false
        } else if (findViewById<TextInputEditText>(R.id.edit_password).text.toString() != findViewById<TextInputEditText>(
                R.id.edit_confirm_password
            ).text.toString()
        ) {
            // The comparison is exact string equality, so a trailing space in only one field fails
            // the match.
            AlertUtils.showToast(this,"Passwords Should Match")
            return false
        } else if (!findViewById<TextInputEditText>(R.id.edit_email).text.toString()
                .isValidEmail()
        ) {
            // isValidEmail runs only after the emptiness check above, so it always receives
            // non-empty text.
            AlertUtils.showToast(this,"Invalid Email")
            return false
        }
        return true
    }

    // Initialize Sign IN
    private fun openGoogleLogin() {
        // Requesting the ID token with the web client id is what lets firebaseAuthWithGoogle build
        // a Firebase credential from the returned account.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail().build()

        // Every tap builds a new client and replaces the stored one.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        val signInIntent = mGoogleSignInClient?.signInIntent
        startActivityForResult(signInIntent!!, RC_SIGN_IN)
    }

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        // Passing the activity ties the listener to it, so the listener is removed when the
        // activity stops.
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // The dialog appears only after Firebase sign-in succeeds. It is dismissed
                    // once the backend login returns, or when no access token is obtained.
                    val mProgressDialog = showLoading("Signing you in...")
                    getFirebaseAccessToken { status, accessToken, message, isProfileCompleted ->
                        if (status) {
                            // The inner status and message shadow the outer ones and describe the
                            // backend login, not the token fetch.
                            apiHelper.firebaseLoginUser(accessToken!!) { status, _, message ->
                                mProgressDialog.dismiss()
                                if (status) {
                                    val parameterList = HashMap<String, Any>()
                                    // The email comes from the user stored in AppPreference; if
                                    // none is stored, no login event is sent and the profile calls
                                    // receive an empty map.
                                    AppPreference.instance.getUser()?.data?.email?.let {
                                        parameterList["email"] = it
                                        SmartechEvents.login(this, it)
                                    }
                                    SmartechEvents.updateUserProfile(this, parameterList)
                                    SmartechEvents.registerUser(this, parameterList)
                                    restartApplication()
                                } else {
                                    AlertUtils.showToast(this,message)
                                }
                            }
                        } else {
                            mProgressDialog.dismiss()
                            AlertUtils.showToast(this,message)
                        }
                    }
                } else {
                    // If sign in fails, display a message to the user.
                    print(TAG, "signInWithCredential:failure " + task.exception?.localizedMessage)
                    // Firebase failures show the exception's localized message, which may be null.
                    AlertUtils.showToast(this,task.exception?.localizedMessage)
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * getResult rethrows a failed sign-in as ApiException. That exception is only logged here, so
     * the user sees no toast, and a null account is likewise ignored.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)

            // Signed in with Google, continue with Firebase authentication.
            account?.let { firebaseAuthWithGoogle(it) }
        } catch (e: ApiException) {
            // Log the failure details.
            print(TAG, Gson().toJson(e))
        }
    }
}
