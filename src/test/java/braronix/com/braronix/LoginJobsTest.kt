/*
 * Robolectric tests of the account screens: registering, Google sign-in, login with password or
 * OTP, quick signup for an unknown phone, choosing among accounts that share a phone, the OTP
 * limit, and forgot/reset password. Most steps go through AccountSteps helpers that type into and
 * tap views by id and read back toasts. loginScreen and registerScreen reach those screens from
 * home through the menu. Login state is judged from the user stored in AppPreference: is_guest is
 * expected to be 1 while nobody is signed in and 0 after a login. Emails and phones built with
 * unique keep new accounts apart from one another.
 */
package braronix.com.braronix

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.AccountSteps.code
import braronix.com.braronix.AccountSteps.dialog
import braronix.com.braronix.AccountSteps.menu
import braronix.com.braronix.AccountSteps.tap
import braronix.com.braronix.AccountSteps.tapForToast
import braronix.com.braronix.AccountSteps.type
import braronix.com.braronix.AppRunner.home
import braronix.com.braronix.activity.IBLoginActivity
import braronix.com.braronix.activity.IBRegisterActivity
import braronix.com.braronix.activity.OtpPasswordInputActivity
import braronix.com.braronix.dialogs.AskEmailDialog
import braronix.com.braronix.dialogs.DialogEnterEmail
import braronix.com.braronix.dialogs.MultiEmailPickerDialog
import braronix.com.braronix.dialogs.QuickSignupDialog
import braronix.com.braronix.dialogs.ResetPasswordDialog
import braronix.com.braronix.network.latest.db.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Register, Google sign-in, password and OTP login, forgot/reset password. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * Runs AppRunner.releaseEarlierRuns after every test in this class.
     */
    @After
    fun tearDown() = AppRunner.releaseEarlierRuns()

    private fun loginScreen(): Activity {
        home()
        // The menu item is looked up by its title.
        menu("Login / Signup")
        return AppRunner.runUntil { it is IBLoginActivity }
    }

    private fun registerScreen(): Activity {
        loginScreen()
        tap(R.id.text_create_account)
        return AppRunner.runUntil { it is IBRegisterActivity }
    }

    /**
     * Throws if no user is stored, so the tests rely on a user record being present, even a guest
     * one.
     */
    private fun user() = AppPreference.getInstance().user!!.data

    /**
     * Appends the remainder of System.nanoTime modulo 100000000, at most eight digits, so values
     * from separate calls seldom repeat.
     */
    private fun unique(prefix: String) = "$prefix${System.nanoTime() % 100000000}"

    @Test
    fun registerWithEmailRestartsLoggedIn() {
        registerScreen()
        val email = unique("new") + "@example.com"
        type(R.id.edit_first_name, "Ravi")
        type(R.id.edit_email, email)
        type(R.id.edit_phone, "9123456780")
        type(R.id.edit_password, "secret9")
        type(R.id.edit_confirm_password, "secret9")
        tap(R.id.btn_register)
        // A successful registration restarts the app. The new user must then be stored with the
        // typed email, no longer be a guest, and see My Account in the menu.
        AccountSteps.awaitRestart()
        assertEquals(email, user().email)
        assertEquals(0, user().is_guest)
        menu("My Account")
    }

    @Test
    fun registerChecksInOrder() {
        registerScreen()
        // Tapping Register on an empty form reports the first name first.
        assertEquals("Enter First Name", tapForToast(R.id.btn_register))
        // Each value typed in turn, and the check that the next tap meets.
        listOf(Triple(R.id.edit_first_name, "Ravi", "Enter Email"),
                Triple(R.id.edit_email, "not-an-email", "Enter Valid Phone number"),
                Triple(R.id.edit_phone, "12345", "Enter Valid Phone number"),
                Triple(R.id.edit_phone, "9123456780", "Enter Valid Password"),
                Triple(R.id.edit_password, "abc", "Min. Password Length is 6"),
                Triple(R.id.edit_password, "secret9", "Enter Valid Confirm Password"),
                Triple(R.id.edit_confirm_password, "secret8", "Passwords Should Match"),
                Triple(R.id.edit_confirm_password, "secret9", "Invalid Email"),
                Triple(R.id.edit_email, "buyer@example.com", "An account with this email already exists")
        ).forEach { (field, value, check) ->
            type(field, value)
            // The typed value is the assertion message, so a failing row names the value it
            // followed. The list shows the phone and password checks come before the email format,
            // and only a well-formed but already registered email gets the server's answer.
            assertEquals(value, check, tapForToast(R.id.btn_register))
        }
    }

    /** Google's sign-in screen answers without an account: the screens stay, nobody is signed in. */
    @Test
    fun googleSignInWithoutAccountSignsNobodyIn() {
        // Both screens are opened through function references, so the same Google steps run on
        // each in turn.
        for (open in listOf(::loginScreen, ::registerScreen)) {
            val screen = open()
            tap(R.id.google_btn)
            val signIn = shadowOf(screen).nextStartedActivityForResult
            assertNotNull(signIn)
            // The Google screen's intent is answered by hand with RESULT_CANCELED, and the main
            // looper is idled so the screen's result handling runs before the asserts.
            shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(screen.isFinishing)
            assertEquals(1, user().is_guest)
        }
    }

    @Test
    fun loginWithPasswordRestartsLoggedIn() {
        AccountSteps.login("9876543210")
        assertEquals("buyer@example.com", user().email)
        assertEquals(0, user().is_guest)
        menu("My Account")
    }

    @Test
    fun loginChecksAndWrongPassword() {
        loginScreen()
        assertEquals("Please Enter your Email/Phone", tapForToast(R.id.btn_login_with_password))
        type(R.id.user_id_input, "buyer@example.com")
        tap(R.id.btn_login_with_password)
        AppRunner.runUntil { it is OtpPasswordInputActivity }
        type(R.id.edit_password, "wrong-one")
        // The token from before the wrong password must still be in place afterwards, along with
        // guest status.
        val token = AppPreference.getInstance().accessToken
        assertEquals("Invalid email/phone or password", tapForToast(R.id.btn_login_with_password))
        assertEquals(1, user().is_guest)
        assertEquals(token, AppPreference.getInstance().accessToken)
    }

    /** From the cart flow: the guest's review asks for an email, a registered one logs in and RESULT_OK goes back. */
    @Test
    fun loginFromCartFlowReturnsOk() {
        val review = CheckoutJobsTest.reviewFrom(home())
        StandInBackend.waitFor { dialog() is AskEmailDialog }
        // Keys reach the email field: the dialog keeps only Back for itself.
        AccountSteps.view<EditText>(R.id.edit_email).requestFocus()
        // A B key sent to the dialog must land in the focused field as the letter b.
        dialog()!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B))
        assertEquals("b", AccountSteps.view<EditText>(R.id.edit_email).text.toString())
        type(R.id.edit_email, "buyer@example.com")
        tap(R.id.btn_check_email)
        val login = AppRunner.runUntil { it is IBLoginActivity }
        // Opened from the cart, the login screen hides Create account and carries the typed email
        // into its user id field.
        assertEquals(View.GONE, login.findViewById<View>(R.id.text_create_account).visibility)
        assertEquals("buyer@example.com", login.findViewById<TextView>(R.id.user_id_input).text.toString())
        tap(R.id.btn_login_with_password)
        val otp = AppRunner.runUntil { it is OtpPasswordInputActivity }
        type(R.id.edit_password, "secret123")
        tap(R.id.btn_login_with_password)
        // Each finished screen's RESULT_OK is handed by hand to the screen below it with
        // receiveResult: the OTP screen's to login, then login's to review.
        StandInBackend.waitFor { otp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        shadowOf(login).receiveResult(otp.intent, Activity.RESULT_OK, null)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        shadowOf(review).receiveResult(login.intent, Activity.RESULT_OK, null)
        // Once review receives RESULT_OK, the ask-email dialog has closed and the user is logged
        // in.
        assertFalse(dialog()!!.isShowing)
        assertEquals(0, user().is_guest)
    }

    @Test
    fun loginWithOtpAfterResendTimer() {
        loginScreen()
        type(R.id.user_id_input, "buyer@example.com")
        tap(R.id.btn_login_with_otp)
        val otpScreen = AppRunner.runUntil { it is OtpPasswordInputActivity }
        // Starting with OTP opens the screen on its OTP layout.
        assertEquals(View.VISIBLE, otpScreen.findViewById<View>(R.id.layout_login_otp).visibility)
        tap(R.id.btn_resend_otp)
        val timer = otpScreen.findViewById<TextView>(R.id.text_otp_timer)
        // Resend starts a countdown whose text must match the pattern, and the resend button stays
        // disabled while it runs.
        StandInBackend.waitFor { timer.isShown && timer.text.toString().matches(Regex("Resend OTP in \\d+ seconds")) }
        assertFalse(otpScreen.findViewById<View>(R.id.btn_resend_otp).isEnabled)
        // A wrong OTP is refused with a toast; the code that AccountSteps.code gives for that
        // email then logs in.
        type(R.id.edit_otp, "000000")
        assertEquals("Invalid OTP", tapForToast(R.id.btn_login_with_otp))
        type(R.id.edit_otp, code("OTP", "buyer@example.com"))
        tap(R.id.btn_login_with_otp)
        AccountSteps.awaitRestart()
        assertEquals(0, user().is_guest)
    }

    @Test
    fun unknownPhoneGetsQuickSignupWithChecks() {
        // Pads the unique digits to nine and keeps the last nine, so with 4321 the phone is
        // 8000004321. The leading 8, 7 and 6 keep this test's numbers apart from those of the
        // other two tests.
        val phone = "8" + unique("").padStart(9, '0').takeLast(9)
        loginScreen()
        type(R.id.user_id_input, phone)
        tap(R.id.btn_login_with_otp)
        AppRunner.runUntil { it is OtpPasswordInputActivity }
        type(R.id.edit_otp, code("OTP", phone))
        tap(R.id.btn_login_with_otp)
        StandInBackend.waitFor { dialog() is QuickSignupDialog }
        // The quick signup dialog is prefilled with the phone that was used for the OTP login.
        assertEquals(phone, dialog()!!.findViewById<TextView>(R.id.user_phone_input).text.toString())
        // With the email empty, then a two-digit phone, then no password, each submit is refused
        // with its own toast.
        assertEquals("Please enter valid email", tapForToast(R.id.btn_submit))
        type(R.id.user_email_input, unique("quick") + "@example.com")
        type(R.id.user_phone_input, "12")
        assertEquals("Please enter valid phone", tapForToast(R.id.btn_submit))
        type(R.id.user_phone_input, phone)
        assertEquals("Please enter password", tapForToast(R.id.btn_submit))
        type(R.id.user_password_input, "secret9")
        tap(R.id.btn_submit)
        AccountSteps.awaitRestart()
        // After the restart, the stored user carries that phone.
        assertEquals(phone, user().phone)
        assertEquals(0, user().is_guest)
    }

    @Test
    fun sharedPhonePicksAnAccountByEmail() {
        val phone = "7" + unique("").padStart(9, '0').takeLast(9)
        val emails = listOf(unique("a") + "@example.com", unique("b") + "@example.com")
        // Two accounts registered with one phone make the OTP login ask which email to use.
        for (email in emails) AccountSteps.register(email, phone, "Pat")
        loginScreen()
        type(R.id.user_id_input, phone)
        tap(R.id.btn_login_with_otp)
        AppRunner.runUntil { it is OtpPasswordInputActivity }
        type(R.id.edit_otp, code("OTP", phone))
        tap(R.id.btn_login_with_otp)
        StandInBackend.waitFor { dialog() is MultiEmailPickerDialog }
        assertEquals(2, AccountSteps.view<RecyclerView>(R.id.emails_list).adapter!!.itemCount)
        // Login without an email typed is refused; typing the second email then picks that
        // account.
        assertEquals("Please enter valid email", tapForToast(R.id.btn_login))
        type(R.id.user_email_input, emails[1])
        tap(R.id.btn_login)
        AccountSteps.awaitRestart()
        assertEquals(emails[1], user().email)
    }

    @Test
    fun otpLimitMessage() {
        val login = loginScreen()
        val phone = "6" + unique("").padStart(9, '0').takeLast(9)
        type(R.id.user_id_input, phone)
        // Each of the first five OTP taps must start an activity for result.
        // nextStartedActivityForResult also takes that activity off the queue, so the next wait
        // sees only a new one.
        repeat(5) {
            tap(R.id.btn_login_with_otp)
            StandInBackend.waitFor { shadowOf(login).nextStartedActivityForResult != null }
        }
        // The sixth tap shows the limit text instead, with its seconds filled in.
        tap(R.id.btn_login_with_otp)
        StandInBackend.waitFor { AppRunner.find { it is TextView && it.text.startsWith("OTP Limit reached will be enabled after ") } != null }
        val text = (AppRunner.find { it is TextView && it.text.startsWith("OTP Limit") } as TextView).text.toString()
        assertTrue(text, text.matches(Regex("OTP Limit reached will be enabled after \\d+ seconds")))
    }

    @Test
    fun forgotAndResetPasswordWithChecks() {
        loginScreen()
        type(R.id.user_id_input, "buyer@example.com")
        tap(R.id.btn_login_with_password)
        AppRunner.runUntil { it is OtpPasswordInputActivity }
        tap(R.id.btn_forgot_password)
        // The email dialog is checked at once, without waiting.
        assertTrue(dialog() is DialogEnterEmail)
        type(R.id.edit_email, "")
        // Only that a toast appears is checked, not its text.
        assertNotNull(tapForToast(R.id.btn_submit))
        type(R.id.edit_email, "buyer@example.com")
        tap(R.id.btn_submit)
        StandInBackend.waitFor { dialog() is ResetPasswordDialog }
        val reset = dialog()!!
        // Reset is refused while the recovery code, then the password, then a matching
        // confirmation is missing; each refusal shows a toast.
        assertNotNull(tapForToast(R.id.btn_reset))
        type(R.id.edit_recovery_code, code("password reset code", "buyer@example.com"))
        assertNotNull(tapForToast(R.id.btn_reset))
        type(R.id.edit_password, "secret123")
        assertNotNull(tapForToast(R.id.btn_reset))
        type(R.id.edit_confirm_password, "secret124")
        assertNotNull(tapForToast(R.id.btn_reset))
        type(R.id.edit_confirm_password, "secret123")
        // With all fields right, the success toast shows and the dialog closes.
        assertEquals("Your Password has been changed successfully", tapForToast(R.id.btn_reset))
        assertFalse(reset.isShowing)
    }
}
