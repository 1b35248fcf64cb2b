package braronix.com.braronix

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.activity.IBLoginActivity
import braronix.com.braronix.activity.OtpPasswordInputActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.OutputStream
import java.io.PrintStream

/** Steps of the login and account jobs, as a user takes them from the app's start. */
internal object AccountSteps {

    private val log = StringBuffer()

    init {
        // The stand-in prints OTPs and reset codes on stdout: keep a copy to read them back.
        val out = System.out
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) { log.append(b.toChar()); out.write(b) }
        }, true))
    }

    /** The latest code the stand-in printed for [name] ("OTP" or "password reset code"). */
    fun code(kind: String, name: String): String =
            Regex("\\[backend stand-in] $kind for ${Regex.escape(name)}: (\\w+)").findAll(log).last().groupValues[1]

    /** Registers a user of its own at the stand-in (password "secret9"), as the register screen would. */
    fun register(email: String, phone: String, name: String) {
        val form = FormBody.Builder().add("is_guest", "0").add("firstname", name).add("username", email)
                .add("phone", phone).add("password", "secret9").build()
        OkHttpClient().newCall(Request.Builder().url(StandInBackend.start() + "/api/v1/users/register/").post(form).build()).execute().close()
    }

    /** Opens the overflow menu of the current screen and taps [item]. */
    fun menu(item: String) {
        tap(R.id.btn_menu)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        AppRunner.find(popup.contentView) { it is TextView && it.text.toString() == item }!!.performClick()
    }

    /** The view [id] of the showing dialog, else of the current screen. */
    fun <T : View> view(id: Int): T = dialog()?.takeIf { it.isShowing }?.window?.decorView?.findViewById<T>(id)
            ?: AppRunner.current!!.findViewById(id)

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun type(id: Int, value: String) = view<EditText>(id).setText(value)

    fun tap(id: Int) { view<View>(id).performClick() }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Taps [id] and runs until a toast appears; returns its text. */
    fun tapForToast(id: Int): String {
        ShadowToast.reset()
        tap(id)
        StandInBackend.waitFor { toast() != null }
        return toast()!!
    }

    /** Runs until the app restarts on a new home screen. */
    fun awaitRestart(): Activity {
        val before = AppRunner.current
        return AppRunner.runUntil { it is IBHomeActivity && it !== before }
    }

    /** Home → "Login / Signup" → password login as [user] → the app restarts logged in. */
    fun login(user: String = "buyer@example.com", password: String = "secret123"): Activity {
        AppRunner.home()
        menu("Login / Signup")
        AppRunner.runUntil { it is IBLoginActivity }
        type(R.id.user_id_input, user)
        tap(R.id.btn_login_with_password)
        AppRunner.runUntil { it is OtpPasswordInputActivity }
        type(R.id.edit_password, password)
        tap(R.id.btn_login_with_password)
        return awaitRestart()
    }
}
