package braronix.com.braronix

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
        val home = AppRunner.home()
        assertTrue(AppPreference.getInstance().accessToken.isNotEmpty())
        assertTrue(AppPreference.getInstance().cartID.isNotEmpty())
        StandInBackend.waitFor { AppRunner.find(home.window.decorView) { it is RecyclerView && (it.adapter?.itemCount ?: 0) > 0 } != null }
    }

    @Test
    fun serverDownShowsRetryThatReachesHome() {
        val splash = AppRunner.launch(backendUp = false)
        StandInBackend.waitFor { AppRunner.withText("Something went wrong", splash.window.decorView) != null }
        StandInBackend.start()
        AppRunner.withText("Retry", splash.window.decorView)!!.performClick()
        AppRunner.runUntil { it is IBHomeActivity }
    }
}
