package braronix.com.braronix

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.network.latest.db.AppPreference
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1: the app starts from SplashActivity, registers a guest at the stand-in and opens home. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun guestRegistrationOpensHomeWithSections() {
        AppRunner.launch()
        val home = AppRunner.runUntil { it is IBHomeActivity }
        assertTrue(AppPreference.getInstance().accessToken.isNotEmpty())
        assertTrue(AppPreference.getInstance().cartID.isNotEmpty())
        StandInBackend.waitFor { find(home.window.decorView) { it is RecyclerView && (it.adapter?.itemCount ?: 0) > 0 } != null }
    }

    @Test
    fun serverDownShowsRetryThatReachesHome() {
        val splash = AppRunner.launch(backendUp = false)
        StandInBackend.waitFor { text(splash.window.decorView, "Something went wrong") != null }
        StandInBackend.start()
        text(splash.window.decorView, "Retry")!!.performClick()
        AppRunner.runUntil { it is IBHomeActivity }
    }

    private fun text(root: View, text: String) = find(root) { it is TextView && it.text.toString() == text }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
