/*
 * Sets up the home screen and sends incoming push payloads and deep links to the right handlers.
 * On creation it inflates the layout, runs init, finds the toolbar, checks for updates, handles
 * any deep link and acts on a notification carried in the launch intent. When a new intent arrives
 * it replaces the stored intent and deep links are handled again, but notifications are not.
 * Exiting with Back takes two presses within ten seconds.
 */
package braronix.com.braronix.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.RemoteMessage

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.enums.NotificationType
import braronix.com.braronix.extensions.view
import braronix.com.braronix.helpers.SmartechHelper
import braronix.com.braronix.openAllCategoriesActivity
import braronix.com.braronix.restartApplication
import braronix.com.braronix.utils.AlertUtils

import javax.inject.Inject

class IBHomeActivity : IBBaseActivity(), HasSupportFragmentInjector {
    private lateinit var navController: NavController
    var toolbar: Toolbar? = null
    private lateinit var appBarConfiguration: AppBarConfiguration
    private var drawerLayout: DrawerLayout? = null
    private val TAG = javaClass.simpleName

    /**
     * Read again from the current intent on each access, so after setIntent it reflects the newest
     * intent; null when the extra is absent.
     */
    private val remoteMessage: RemoteMessage?
        get() = intent.getParcelableExtra("remoteMessage")

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>


    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ib_home)
        init()
        toolbar = findViewById(R.id.toolbar_home)
        checkForUpdates()
        handleDeepLink()
        // Set after the first update check: true restarts the app, false runs the check again.
        userDidUpdateApp = { didUpdateApp->
            if (didUpdateApp){
                restartApplication()
            }else{
                checkForUpdates()
            }
        }
        handleNotification()
    }


    private fun handleNotification(){
        if (remoteMessage != null){
            // Only CATEGORY payloads cause navigation, passing category_id, which may be null, and
            // null as the first argument.
            if (remoteMessage?.data?.get("type") == NotificationType.CATEGORY.value){
                val categoryId = remoteMessage?.data?.get("category_id")
                openAllCategoriesActivity(null, categoryId)
            }else if (remoteMessage?.data?.get("type") == NotificationType.SKU.value){
                // SKU notifications have no action here
            }else if (remoteMessage?.data?.get("type") == NotificationType.SEARCH.value){
                // Search notifications have no action here
            }
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, handleDeepLink and remoteMessage would still read the intent that
        // first started the activity.
        setIntent(intent)
        handleDeepLink()
    }

    private fun handleDeepLink() {
        // A successful result is ignored and failures are only logged; the Activity-scoped
        // listeners are removed when the activity stops.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { }
            .addOnFailureListener(this) { e -> Log.d(TAG, "getDynamicLink:onFailure", e) }

        handleDeepLinkAndCustomPayload(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Navigation through the controller is only used when both lateinit fields are set.
        if (!::navController.isInitialized || !::appBarConfiguration.isInitialized) {
            return super.onSupportNavigateUp()
        }
        // Falls back to the default up behaviour when the controller has nowhere to go.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()

    }

    /**
     * Zero means the next press only warns; for example a press at 0s warns, a press at 4s exits,
     * and a press at 12s warns again because the reset has run.
     */
    private var mBackPressCount = 0
    override fun onBackPressed() {
        if (mBackPressCount == 0){
            AlertUtils.showSnackBar(view, "Press again to exit")
            ++mBackPressCount
            Handler().postDelayed({ mBackPressCount = 0 }, 10000)
        }else{
            super.onBackPressed()
        }
    }

    private fun handleDeepLinkAndCustomPayload(intent: Intent?) {
        Log.d("Homepage =====>>","Deeplink called")
        // Only an intent with a data URI reaches SmartechHelper, which receives it as a string.
        if (intent != null && intent.data != null) {
            val data = intent.data
            Log.d(IBHomeActivity::class.java.simpleName, data.toString())
            SmartechHelper.parseDeeplink(this, data.toString(), null)
        }
    }
}
