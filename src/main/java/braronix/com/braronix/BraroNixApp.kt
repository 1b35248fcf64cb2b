package braronix.com.braronix

import android.app.Activity
import android.app.Application
import android.os.Bundle
import braronix.com.braronix.binding.di.DaggerAppComponent
import braronix.com.braronix.network.latest.AppContext
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import io.paperdb.Paper
import javax.inject.Inject

class BraroNixApp : Application(), HasActivityInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    override fun onCreate() {
        super.onCreate()
        instance = this
        // AppPreference, DatabaseHelper and AnalyticsHelper take their context from AppContext.
        AppContext.getInstance().context = this
        // AppPreference keeps the signed-in user in the default Paper book.
        Paper.init(this)
        // Reads google_app_id and the other Google services values from res/values.
        FirebaseApp.initializeApp(this)
        DaggerAppComponent.builder().application(this).build().inject(this)
    }

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector

    /**
     * Logs one Firebase Analytics event named after the category, with the section and label as
     * its parameters.
     */
    fun trackEvent(category: String, section: String, label: String) {
        val bundle = Bundle()
        bundle.putString("section", section)
        bundle.putString("label", label)
        FirebaseAnalytics.getInstance(this).logEvent(category, bundle)
    }

    companion object {
        private lateinit var instance: BraroNixApp

        @JvmStatic
        fun getInstance(): BraroNixApp = instance
    }
}
