package braronix.com.braronix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.activity.SplashActivity
import braronix.com.braronix.network.latest.db.AppPreference
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app as the launcher starts it: SplashActivity first, then every activity that the
 * current one starts, each created and resumed in turn.
 */
object AppRunner {

    var current: Activity? = null
        private set

    fun launch(backendUp: Boolean = true): Activity {
        releaseEarlierRuns()
        // AppPreference keeps the context it was first made with: start each run on this one.
        AppPreference::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        StandInBackend.start()
        if (!backendUp) StandInBackend.stop()
        current = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return current!!
    }

    /** Launches the app and runs until its home screen shows. */
    fun home(): Activity {
        launch()
        return runUntil { it is IBHomeActivity }
    }

    /**
     * Robolectric never destroys an earlier test's screens: stop their connectivity polls (RxJava's
     * schedulers), drop their snackbars from Material's shared queue and their app-wide observers.
     */
    fun releaseEarlierRuns() {
        Schedulers.shutdown()
        Schedulers.start()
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

    /** The first view under [root] (the current window by default) that [match] accepts. */
    fun find(root: View = current!!.window.decorView, match: (View) -> Boolean): View? = when {
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    /** The shown view whose text is [text], if any. */
    fun withText(text: String, root: View = current!!.window.decorView): View? =
            find(root) { it is TextView && it.isShown && it.text.toString() == text }
}
