/*
 * Runs the second step of sign-in for a user id taken from the intent, showing either a password
 * form or an OTP form. Each button calls ApiHelper behind a loading dialog. A successful login
 * either returns RESULT_OK to a cart caller or restarts the app. A successful OTP request stores
 * its time in AppPreference, and a one-second Timer recomputes the remaining wait from that time
 * to keep resend disabled until it reaches zero. Forgot password chains an email dialog, the reset
 * request and ResetPasswordDialog.
 */
package braronix.com.braronix.activity

import braronix.com.braronix.commons.Constants.INTENT_TYPE
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.dialogs.DialogEnterEmail
import braronix.com.braronix.dialogs.MultiEmailPickerDialog
import braronix.com.braronix.dialogs.QuickSignupDialog
import braronix.com.braronix.dialogs.ResetPasswordDialog
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.extensions.isValidEmail
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.extensions.view
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.restartApplication
import braronix.com.braronix.utils.AlertUtils
import kotlinx.android.synthetic.main.activity_otp_password_input.*
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class OtpPasswordInputActivity : IBBaseActivity() {

    private val apiHelper = ApiHelper()
    private var mTimerText: String? = null
    private var otpTimer: Timer? = null

    //region In Seconds
    val mTimeToRecieveOtp = 30L
    /**
     * Sent unchanged with every password login; nothing in this class changes it.
     */
    private var paymentStatus = "0"
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_password_input)

        // Format string whose placeholder toggleResendOtp fills with the seconds left.
        mTimerText = getString(R.string.otp_timer_text)

        // The type extra selects which form is shown: LOGIN_WITH_PASSWORD shows password,
        // LOGIN_WITH_OTP shows OTP. A missing
        // extra (-1) or any other value hides both.
        when (getLoginMethod()) {
            INTENT_TYPE.LOGIN_WITH_PASSWORD -> {
                layout_login_otp.visibility = View.GONE
                layout_login_password.visibility = View.VISIBLE
            }
            INTENT_TYPE.LOGIN_WITH_OTP -> {
                layout_login_otp.visibility = View.VISIBLE
                layout_login_password.visibility = View.GONE
            }
            else -> {
                layout_login_otp.visibility = View.GONE
                layout_login_password.visibility = View.GONE
            }
        }

        // Every button reads the user_id extra with !!, so it throws NullPointerException if the
        // extra is absent.
        btn_resend_otp.setOnClickListener {
            requestOtp(getUserIdFromIntent()!!)
        }

        btn_login_with_password.setOnClickListener {
            loginUser(getUserIdFromIntent()!!, edit_password.text.toString())
        }
        btn_login_with_otp.setOnClickListener {
            // The user id decides the mode: "email" when it passes isValidEmail, otherwise
            // "phone".
            loginWithOtp(getUserIdFromIntent()!!, edit_otp.text.toString(), if (getUserIdFromIntent()!!.isValidEmail()) "email" else "phone")
        }


        btn_forgot_password.setOnClickListener {
            getUserEmail(getUserIdFromIntent()) {

                // The inner lambda's it is the email entered in the dialog, because completion
                // takes no parameter.
                doForgotPassword(it) {
                    showResetPasswordDailog(it)
                }
            }
        }
    }

    private fun showResetPasswordDailog(email: String) {
        ResetPasswordDialog(this, R.style.full_dialog, email).apply {
            // Resending the code repeats the reset request and opens a fresh ResetPasswordDialog
            // on success.
            didTapResendCode = {
                doForgotPassword(it) {
                    showResetPasswordDailog(it)
                }
            }
            didResetPassword = {
                showPasswordChanged()
            }
        }.show(DialogAnimation.BOTTOM_TO_TOP)
    }

    private fun showPasswordChanged() {
        AlertUtils.showToast(this, "Your Password has been changed successfully")
    }

    private fun getLoginMethod(): Int {
        return intent.getIntExtra("type", -1)
    }

    private fun getUserIdFromIntent(): String? {
        return intent?.getStringExtra("user_id")
    }

    private fun requestOtp(userName: String) {
        val dialog = this.showLoading("Requesting Otp")
        // The loading dialog is dismissed first, on both success and failure.
        apiHelper.requestOtp(userName) { isSuccessful, message, error ->

            dialog.dismiss()

            if (isSuccessful) {

                // The timer works from this stored time rather than counting ticks, so late ticks
                // cannot make the countdown drift.
                AppPreference.getInstance().otpRequestedAt = Date().time
                // Disables resend at once with the full 30 seconds before the first tick arrives.
                toggleResendOtp(mTimeToRecieveOtp)

                activateOtpTimer()
            } else {
                AlertUtils.showSnackBar(view, error)
            }
        }
    }

    /**
     * Zero re-enables resend in blue and hides the countdown. Any other value greys out and
     * disables the button and shows the seconds left.
     */
    internal fun toggleResendOtp(timeLeft: Long) {
        if (timeLeft == 0.toLong()) {
            btn_resend_otp.setTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_dark))
            btn_resend_otp.isEnabled = true

            text_otp_timer.visibility = View.GONE
        } else {


            btn_resend_otp.setTextColor(ContextCompat.getColor(this, R.color.sub_text_color))
            btn_resend_otp.isEnabled = false

            if (mTimerText != null) {
                text_otp_timer.visibility = View.VISIBLE
                // For example, timeLeft 18 is formatted as the text "18".
                text_otp_timer.setHtml(String.format(mTimerText!!, timeLeft.toString()))
            } else text_otp_timer.visibility = View.GONE

        }
    }


    private fun activateOtpTimer() {

        // Cancels any earlier timer so repeated resends never leave two timers updating the same
        // views.
        otpTimer?.cancel()
        val timer = Timer()
        otpTimer = timer
        // Starts at once (delay 0) and repeats every 1000 ms. For example, 12 500 ms after the
        // request, integer division gives 12, so 30 - 12 = 18 seconds are shown.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // A late tick can skip past zero; clamp so the timer still stops and resend is re-enabled
                val timeLeft = (mTimeToRecieveOtp - ((Date().time - AppPreference.getInstance().otpRequestedAt) / 1000)).coerceAtLeast(0)

                if (timeLeft == 0.toLong())
                    // Cancelling inside run lets the current tick finish, so the final zero still
                    // reaches toggleResendOtp.
                    timer.cancel()

                // The task runs on the Timer's background thread, so view changes are posted to
                // the UI thread.
                runOnUiThread {
                    toggleResendOtp(timeLeft)
                }
            }
        }, 0, 1000)
    }

    override fun onDestroy() {
        // Stops ticks from touching the views after the activity is destroyed.
        otpTimer?.cancel()
        otpTimer = null
        super.onDestroy()
    }

    private fun loginWithOtp(username: String, otp: String, mode: String) {
        val dialog = showLoading("Logging you in...")
        apiHelper.submitOtp(username, otp, mode) { isSuccessful, data, error ->

            dialog.dismiss()

            if (isSuccessful) {
                afterLogin()
                // finish() does not end this block, so the login event is still sent after
                // afterLogin.
                AppPreference.getInstance().user?.data?.email?.let { SmartechEvents.login(this, it) }
            } else {
                // Error code "101" opens QuickSignupDialog and "102" opens MultiEmailPickerDialog
                // with the returned accounts. Both complete through afterLogin. Any other error is
                // shown as a toast.
                when (error) {
                    "101" -> {
                        QuickSignupDialog(this, R.style.full_dialog, mode, username).apply {
                            didSignup = {
                                afterLogin()
                            }
                        }.show(DialogAnimation.BOTTOM_TO_TOP)
                    }
                    "102" -> {
                        MultiEmailPickerDialog(this, R.style.full_dialog, username, data?.accounts).apply {
                            didMapPhone = {
                                afterLogin()
                            }
                        }.show(DialogAnimation.BOTTOM_TO_TOP)
                    }
                    else -> {
                        AlertUtils.showToast(this, error)
                    }
                }
            }
        }
    }

    private fun loginUser(username: String, password: String) {
        val dialog = showLoading("Logging you in...")
        apiHelper.loginUser(username, password, paymentStatus) { isSuccessful, data, message ->

            dialog.dismiss()

            if (isSuccessful) {
                AppPreference.getInstance().user?.data?.email?.let { SmartechEvents.login(this, it) }
                // Same cart-or-restart choice as afterLogin, made after the login event is sent.
                if (isFromCart()) {
                    setResult(RESULT_OK)
                    finish()
                    overridePendingTransition(0, 0)
                } else {
                    restartApplication()
                }
            } else {
                AlertUtils.showToast(this, message)
            }
        }
    }

    /**
     * False when the caller did not set from_cart.
     */
    private fun isFromCart() = intent.getBooleanExtra("from_cart", false)


    /**
     * From the cart, returns RESULT_OK and closes without a transition animation. Otherwise
     * restartApplication runs.
     */
    internal fun afterLogin() {
        if (isFromCart()) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(0, 0)
        } else {
            restartApplication()
        }
    }

    /**
     * Passes the given value, possibly null or a phone number, to DialogEnterEmail and forwards
     * whatever email the user enters.
     */
    internal fun getUserEmail(email: String?, didEnterEmail: (email: String) -> Unit) {
        DialogEnterEmail(this, R.style.full_dialog, email).apply {
            this.didEnterEmail = {
                didEnterEmail(it)
            }
        }.show(DialogAnimation.BOTTOM_TO_TOP)
    }

    internal fun doForgotPassword(email: String, completion: () -> Unit) {

        val dialog = showLoading("Sending Reset code to your email...")

        apiHelper.forgotPassword(email) { isSuccessful, error ->
            dialog.dismiss()
            // completion runs only on success. On failure, the error text is shown if present,
            // otherwise the emailed-instructions message.
            if (isSuccessful) {
                completion()
            } else {
                if (error != null) {
                    AlertUtils.showToast(this@OtpPasswordInputActivity, error)
                } else {
                    val instruction = "${getString(R.string.password_reset_instructions_were_emailed)}\n\n${getString(R.string.please_check_your_email_inbox_soon)}"
                    AlertUtils.showToast(this@OtpPasswordInputActivity, instruction)
                }
            }
        }
    }
}
