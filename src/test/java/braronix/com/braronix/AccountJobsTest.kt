/*
 * Drives a logged-in user's account screens under Robolectric against StandInBackend. account
 * registers a user of its own directly at the backend, logs in through the app's login screens and
 * opens My Account from the home menu. Each test then taps rows, buttons and dialog controls
 * through AccountSteps. It checks the toasts, the started intents and the values AppPreference
 * holds. tearDown releases the run's screens so the next test starts without them.
 */
package braronix.com.braronix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.AccountSteps.code
import braronix.com.braronix.AccountSteps.menu
import braronix.com.braronix.AccountSteps.tap
import braronix.com.braronix.AccountSteps.tapForToast
import braronix.com.braronix.AccountSteps.type
import braronix.com.braronix.AppRunner.started
import braronix.com.braronix.activity.ContactUsActivity
import braronix.com.braronix.activity.ManagePassword
import braronix.com.braronix.activity.MyAddressActivity
import braronix.com.braronix.activity.MyProfileActivity
import braronix.com.braronix.activity.UserAccountActivity
import braronix.com.braronix.dialogs.AddAddressDialog
import braronix.com.braronix.dialogs.ConfirmationDialog
import braronix.com.braronix.network.latest.db.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The account hub, profile, change password and logout of a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * Earlier runs' activities stay alive under Robolectric; releasing them keeps their polls,
     * snackbars and observers out of the next test.
     */
    @After
    fun tearDown() = AppRunner.releaseEarlierRuns()

    /**
     * The last eight digits of nanoTime, so 123456789012 gives acct56789012, and in practice each
     * test registers a different user.
     */
    private val email = "acct${System.nanoTime() % 100000000}@example.com"

    /** A user of its own (registered at the stand-in), logged in through the app, on My Account. */
    private fun account(): Activity {
        // The password given here is the one login uses just after.
        AccountSteps.register(email, "9222233333", "Meera")
        AccountSteps.login(email, "secret9")
        menu("My Account")
        return AppRunner.runUntil { it is UserAccountActivity }
    }

    /**
     * Finds the row by its title in the hub's list, scrolls to it and idles the looper so its view
     * holder is bound; a row with no bound holder would fail the !!.
     */
    private fun row(title: String) {
        val hub = AppRunner.current as UserAccountActivity
        val list = hub.findViewById<RecyclerView>(R.id.recycler_view)
        val position = hub.list.indexOfFirst { it.title == title }
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.row).performClick()
    }

    @Test
    fun accountRowsOpenTheirScreens() {
        val hub = account()
        // The greeting carries the name given at registration.
        assertEquals("Welcome, Meera", hub.findViewById<TextView>(R.id.text_user_name).text.toString())
        row("Manage Password")
        // started() takes the intent off the queue, so each later check sees only the intent its
        // own tap queued.
        assertEquals(ManagePassword::class.java.name, started().component!!.className)
        row("Feedback")
        started().let {
            // Feedback queues a send intent rather than a screen of the app.
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("Industry buying feedback", it.getStringExtra(Intent.EXTRA_SUBJECT))
        }
        row("Need Help")
        assertEquals(ContactUsActivity::class.java.name, started().component!!.className)
        row("Rate this App")
        assertEquals("https://play.google.com/store/apps/details?id=braronix.com.braronix", started().dataString)
        row("Terms & Conditions")
        assertEquals("https://www.shop.example/terms/", started().dataString)
        row("Privacy Policy")
        assertEquals("https://www.shop.example/privacy/", started().dataString)
        // Read before the tap: the row must flip the stored flag, checked after two seconds of
        // looper time let the tap's posted work run.
        val enabled = AppPreference.getInstance().isNotificationEnabled
        row("Push Notifications")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(!enabled, AppPreference.getInstance().isNotificationEnabled)
    }

    @Test
    fun editProfileNameGstinAndMobileByOtp() {
        account()
        tap(R.id.btn_my_profile)
        val profile = AppRunner.runUntil { it is MyProfileActivity }
        // The profile fills in from a server reply, so editing waits until the email shows.
        StandInBackend.waitFor { profile.findViewById<TextView>(R.id.text_email).text.toString() == email }
        tap(R.id.btn_edit_profile)
        type(R.id.edit_user_name, "M")
        // The name is checked before the GSTIN, so a one-letter name is reported first.
        assertEquals("Please enter valid User Name. ", tapForToast(R.id.btn_update_profile))
        type(R.id.edit_user_name, "Meera Nair")
        type(R.id.et_gstin_number, "12345")
        assertEquals("Please enter valid 15 digit GSTIN. ", tapForToast(R.id.btn_update_profile))
        type(R.id.et_gstin_number, "07AAACB1234C1Z5")
        assertEquals("Profile has been updated..", tapForToast(R.id.btn_update_profile))
        // The update reaches the stored user, not only the screen.
        assertEquals("07AAACB1234C1Z5", AppPreference.getInstance().user!!.data.gstin_number)

        tap(R.id.btn_edit_profile)
        type(R.id.et_mobile_number, "9333344444")
        // A changed mobile number brings up the OTP button.
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.btn_request_otp).visibility)
        tap(R.id.btn_request_otp)
        StandInBackend.waitFor { profile.findViewById<View>(R.id.view_enter_otp).visibility == View.VISIBLE }
        assertEquals("Please enter otp received", tapForToast(R.id.btn_submit_otp))
        // code reads the last OTP the backend printed for this number.
        type(R.id.et_enter_otp, code("OTP", "9333344444"))
        tap(R.id.btn_submit_otp)
        // The stored phone changes once the OTP is accepted, and the name saved earlier stays.
        StandInBackend.waitFor { AppPreference.getInstance().user!!.data.phone == "9333344444" }
        assertEquals("Meera Nair", AppPreference.getInstance().user!!.data.name)
    }

    @Test
    fun addEditAndDeleteAnAddressWithChecks() {
        val hub = account()
        tap(R.id.btn_my_address)
        val screen = AppRunner.runUntil { it is MyAddressActivity }
        val list = screen.findViewById<RecyclerView>(R.id.address_list)
        // An adapter appears once the addresses have loaded; the list starts empty.
        StandInBackend.waitFor { list.adapter != null }
        tap(R.id.btn_add_address)
        assertTrue(AccountSteps.dialog() is AddAddressDialog)
        val fields = listOf(R.id.edit_pincode to "999999", R.id.edit_mobile to "9222233333", R.id.edit_receipt_name to "Meera",
                R.id.edit_address to "4 Dock Road", R.id.edit_city to "Mumbai")
        val messages = listOf(R.string.please_enter_a_valid_pincode, R.string.please_enter_mobile_number,
                R.string.please_enter_recipient_name, R.string.please_enter_address, R.string.please_enter_city)
        // Each field is paired with the toast shown while it is empty. Save with it unset, then
        // with two spaces (blanks count as empty), then fill it before the next pair. Example: the
        // first round shows the pincode message twice, then types 999999.
        for ((field, message) in fields.zip(messages)) {
            assertEquals(hub.getString(message), tapForToast(R.id.btn_save))
            type(field.first, "  ")
            assertEquals(hub.getString(message), tapForToast(R.id.btn_save))
            type(field.first, field.second)
        }
        // With every field filled, pincode 999999 fails the lookup and no address is added.
        assertEquals("Invalid pincode", tapForToast(R.id.btn_save))
        assertEquals(0, list.adapter!!.itemCount)
        // The failed lookup leaves the form usable: a corrected pincode is sent from it.
        assertTrue(AccountSteps.view<View>(R.id.btn_save).isClickable)
        assertEquals(View.GONE, AccountSteps.view<View>(R.id.progress_bar).visibility)
        type(R.id.edit_pincode, "400072")
        tap(R.id.btn_save)
        StandInBackend.waitFor { (screen.findViewById<RecyclerView>(R.id.address_list).adapter?.itemCount ?: 0) == 1 }

        // Acts on the first card, idling first so its holder is bound.
        fun card(id: Int) {
            val cards = screen.findViewById<RecyclerView>(R.id.address_list)
            shadowOf(Looper.getMainLooper()).idle()
            cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id).performClick()
        }
        card(R.id.btn_edit)
        type(R.id.edit_city, "Navi Mumbai")
        tap(R.id.btn_save)
        // The edited city may show anywhere on screen, so any shown text view is searched.
        StandInBackend.waitFor { AppRunner.find { it is TextView && it.isShown && it.text.contains("Navi Mumbai") } != null }
        card(R.id.btn_delete)
        assertTrue(AccountSteps.dialog() is ConfirmationDialog)
        // Confirming the dialog deletes the only address.
        tap(R.id.okBTN)
        StandInBackend.waitFor { screen.findViewById<RecyclerView>(R.id.address_list).adapter?.itemCount == 0 }
    }

    @Test
    fun changePasswordWithChecks() {
        account()
        row("Manage Password")
        AppRunner.runUntil { it is ManagePassword }
        // The same message covers a rejected old password and a rejected new one.
        type(R.id.edit_old_password, "abc")
        assertEquals("Please enter valid password...", tapForToast(R.id.btn_update))
        type(R.id.edit_old_password, "secret9")
        type(R.id.edit_new_password, "new")
        assertEquals("Please enter valid password...", tapForToast(R.id.btn_update))
        type(R.id.edit_new_password, "secret10")
        type(R.id.edit_re_password, "secret11")
        assertEquals("Password don't match...", tapForToast(R.id.btn_update))
        type(R.id.edit_re_password, "secret10")
        assertEquals("Password has been changed successfully......", tapForToast(R.id.btn_update))
        // The old password field still holds secret9, which no longer matches after the change.
        assertEquals("Current password is incorrect", tapForToast(R.id.btn_update))
    }

    @Test
    fun logoutAfterConfirmationStartsAsNewGuest() {
        account()
        val token = AppPreference.getInstance().accessToken
        // With the server down no new guest can be registered: the wait ends with a message.
        StandInBackend.stop()
        row("Logout")
        assertEquals("Something went wrong please try again", tapForToast(R.id.okBTN))
        // A failed logout closes its dialog rather than leaving it showing.
        assertFalse(AccountSteps.dialog()!!.isShowing)
        StandInBackend.start()
        row("Logout")
        // After the restart a second logout shows the confirmation again.
        assertTrue(AccountSteps.dialog() is ConfirmationDialog)
        tap(R.id.okBTN)
        AccountSteps.awaitRestart()
        // A new guest with a fresh token replaces the user, and the menu offers Login / Signup
        // once more.
        assertEquals(1, AppPreference.getInstance().user!!.data.is_guest)
        assertNotEquals(token, AppPreference.getInstance().accessToken)
        menu("Login / Signup")
    }
}
