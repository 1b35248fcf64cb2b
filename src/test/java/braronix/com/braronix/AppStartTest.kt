/*
 * Starts the app from SplashActivity under Robolectric. With StandInBackend up, a guest is
 * registered, its token, cart id and user id land in AppPreference, and home fills a list. With
 * the backend down, the splash shows an error whose Retry reaches home once the backend is back.
 */
package braronix.com.braronix

import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.network.latest.db.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts from SplashActivity, registers a guest at the stand-in and opens home. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun guestRegistrationOpensHomeWithSections() {
        val home = AppRunner.home()
        val pref = AppPreference.getInstance()
        val guest = pref.user!!.data
        assertEquals(1, guest.is_guest)
        assertTrue(pref.accessToken.isNotEmpty())
        // Requests made after start carry the guest's own token.
        assertEquals(guest.token, pref.accessToken)
        assertEquals(guest.cart_id, pref.cartID)
        assertEquals(guest.id, pref.userID)
        assertTrue(pref.isUserLoggedin)
        // Home counts as loaded once some list holds at least one item.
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
