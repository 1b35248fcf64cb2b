package braronix.com.braronix

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.activity.SplashActivity
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.db.DatabaseHelper
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app as the launcher starts it: SplashActivity first, then every activity that the
 * current one starts, each created and resumed in turn. Also the steps a user takes on any screen.
 */
object AppRunner {

    var current: Activity? = null
        private set

    /** The screens of earlier runs, which Robolectric never destroys. */
    private val screens = mutableListOf<Activity>()

    fun launch(backendUp: Boolean = true): Activity {
        releaseEarlierRuns()
        // AppPreference keeps the context it was first made with: start each run on this one.
        AppPreference::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { screens.add(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        StandInBackend.start()
        if (!backendUp) StandInBackend.stop()
        current = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Replies are cached in the app's database, which outlives one run: start each run without them.
        DatabaseHelper.getDatabase().delete(DatabaseHelper.TABLE_CACHE, null, null)
        return current!!
    }

    /** Launches the app and runs until its home screen shows (and, if given, the text [landed] on it). */
    fun home(landed: String? = null): Activity {
        launch()
        val home = runUntil { it is IBHomeActivity }
        if (landed != null) shown(landed)
        return home
    }

    /**
     * Robolectric never destroys an earlier run's screens: stop their connectivity polls (RxJava's
     * schedulers) and their "Not Connected" listeners, drop their snackbars from Material's shared
     * queue (one shows at a time, app-wide) and their app-wide observers.
     */
    fun releaseEarlierRuns() {
        Schedulers.shutdown()
        Schedulers.start()
        val listener = IBBaseActivity::class.java.getDeclaredField("mConnectivityChangeListener").apply { isAccessible = true }
        screens.filterIsInstance<IBBaseActivity>().forEach { listener.set(it, null) }
        screens.clear()
        val snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        val manager = snackbars.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        listOf("currentSnackbar", "nextSnackbar").forEach { snackbars.getDeclaredField(it).apply { isAccessible = true }.set(manager, null) }
        IBObservers.instance.run {
            listOf(preferenceChangeObserver, onStartObserver, addressChangeObserver, cartChangeObserver,
                    orderPaymentChangeObserver, reviewCartChangeObserver).forEach { it.deleteObservers() }
        }
    }

    /** Follows started activities until [landed] holds for the current one (at most [seconds] s). */
    fun runUntil(seconds: Int = 20, landed: (Activity) -> Boolean): Activity {
        StandInBackend.waitFor(seconds) {
            followStarted()
            landed(current!!)
        }
        return current!!
    }

    fun followStarted() {
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        current = Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The activity intent the last tap started (taken off the queue, not followed). */
    fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The first view under [root] (the current window by default) that [match] accepts. */
    fun find(root: View = current!!.window.decorView, match: (View) -> Boolean): View? = when {
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    /** The shown view whose text is [text], if any. */
    fun withText(text: String, root: View = current!!.window.decorView): View? =
            find(root) { it is TextView && it.isShown && it.text.toString() == text }

    /** Runs until the text [text] shows under [root]. */
    fun shown(text: String, root: View = current!!.window.decorView) =
            StandInBackend.waitFor { withText(text, root) != null }

    /** The nearest view at or above [view] that listens for clicks: what a tap on [view] reaches. */
    fun clickable(view: View): View = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }

    /** Taps the view showing [text], once it shows. */
    fun tap(text: String, root: () -> View = { current!!.window.decorView }) {
        var v: View? = null
        StandInBackend.waitFor { v = withText(text, root()); v != null }
        clickable(v!!).performClick()
    }

    /** Presses Enter in [field] and follows the screen it starts, if any. */
    fun enter(field: EditText) {
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        followStarted()
    }
}
