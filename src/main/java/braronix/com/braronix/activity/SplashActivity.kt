/*
 * Runs the app's launch sequence. A one-off cleanup step goes first. Remote config is then fetched
 * and activated, and startApp() decides where to go once that fetch completes. A stored login with
 * a non-empty access token goes straight to IBHomeActivity. Otherwise an anonymous registration
 * through ApiHelper runs first, and a failure leaves the user on a Retry snackbar that re-runs
 * startApp().
 */
package braronix.com.braronix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.extensions.getView
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.helpers.SmartechHelper
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.utils.MyDeviceManager

class SplashActivity : IBBaseActivity() {

    /**
     * Sent as the payment status in the anonymous registration request.
     */
    private var paymentStatus: String = "0"
    private val mApiHelper = ApiHelper()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_splash)
        deleteOldData()
        startActivity()
    }

    private fun deleteOldData() {
        // The cleanup runs only while this flag reads true. Preferences are cleared before the
        // cache directory is deleted.
        if (AppPreference.getInstance().isOldCacheCleared) {
            AppPreference.getInstance().clear()
            cacheDir.deleteRecursively()
            // The flag is written after clear(), so the preference wipe above cannot remove it.
            AppPreference.getInstance().isOldCacheCleared = true
        }
    }

    private fun startActivity() {

        // With a 3600-second minimum interval, fetches within an hour of the last one reuse cached
        // values instead of contacting the server.
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build()
        remoteConfig.apply {
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
            // The listener is bound to this activity, so it is dropped if the activity stops
            // before the fetch finishes.
            fetchAndActivate()
                    .addOnCompleteListener(this@SplashActivity) { task ->
                        task.isSuccessful
                        // Startup continues whether the fetch succeeded or failed, falling back to
                        // the XML defaults set above.
                        startApp()
                    }
        }

    }

    // checking if the user is already logged in or not
    fun startApp() {
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.VISIBLE
        // Both a logged-in flag and a non-empty token are required; either missing sends the user
        // down the anonymous path.
        if (AppPreference.getInstance().isUserLoggedin && AppPreference.getInstance().accessToken.isNotEmpty()) {

            val userObj = AppPreference.getInstance().user

            // Guests (is_guest == 1) send no login event. A null user or null data passes this
            // check, but the email lookup below then yields nothing, so no event fires.
            if (userObj==null || userObj.data==null || userObj.data?.is_guest != 1) {
                userObj?.data?.email?.let{
                    print("login event called")
                    SmartechEvents.login(this, it)
                }
            }

            // Navigation happens whether or not a login event was sent.
            navigateToHomePage()
        } else {
            loginAnonymously { loggedIn ->
                if (loggedIn) {
                    navigateToHomePage()
                } else {
                    progressBar.visibility = View.GONE
                    val mView = getView()
                    val snackbar = Snackbar.make(mView, "Something went wrong", Snackbar.LENGTH_INDEFINITE)
                    snackbar.setAction("Retry") {
                        snackbar.dismiss()
                        // Retrying re-runs the whole decision, which makes the progress bar
                        // visible again.
                        startApp()
                    }
                    snackbar.show()
                }
            }
        }
    }

    fun navigateToHomePage() {

        val mainIntent = Intent(this, IBHomeActivity::class.java)
        startActivity(mainIntent)
        finish()
        // Passing 0, 0 turns off the transition animation between splash and home.
        overridePendingTransition(0, 0)

        // Deep-link data is read from the intent that launched this splash screen.
        SmartechHelper.handleDeepLinkAndCustomPayload(this, intent)

    }

    private fun loginAnonymously(completion: (Boolean) -> Unit) {
        // The device id is sent both as the third argument and as the last one.
        val deviceId = MyDeviceManager.getInstance().deviceId
        mApiHelper.registerUser("", "", deviceId, "",
                "", paymentStatus, "", true, deviceId) { loggedIn, user, message -> if (loggedIn) {
            completion(true)
        } else {
            completion(false)
        } }
    }

    companion object {

        internal val MESSAGE_KEY = "message"

        val REG_ID = "regId"

        private val APP_VERSION = "appVersion"
        internal val TAG2 = "Register Activity"
        private const val SPLASH_TIME_OUT = 3000
        private const val STATE_SELECTED_FRAGMENT_INDEX = "selected_fragment_index"

        val INDEX_SIMPLE_LOGIN = 0
        val INDEX_CUSTOM_LOGIN = 1
        val FRAGMENT_TAG = "fragment_tag"

        
        private const val TAG = "MainActivity"
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var cleverTap: CleverTapAPI
    }


}
