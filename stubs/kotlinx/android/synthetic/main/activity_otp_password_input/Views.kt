// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout activity_otp_password_input that OtpPasswordInputActivity reads,
// each found outside the rows of its lists.
package kotlinx.android.synthetic.main.activity_otp_password_input

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import braronix.com.braronix.R
import kotlinx.android.synthetic.layoutView
import com.google.android.material.textfield.TextInputEditText
import org.sufficientlysecure.htmltextview.HtmlTextView

val Activity.btn_forgot_password: AppCompatButton get() = layoutView(R.id.btn_forgot_password)
val Activity.btn_login_with_otp: AppCompatButton get() = layoutView(R.id.btn_login_with_otp)
val Activity.btn_login_with_password: AppCompatButton get() = layoutView(R.id.btn_login_with_password)
val Activity.btn_resend_otp: AppCompatButton get() = layoutView(R.id.btn_resend_otp)
val Activity.edit_otp: TextInputEditText get() = layoutView(R.id.edit_otp)
val Activity.edit_password: TextInputEditText get() = layoutView(R.id.edit_password)
val Activity.layout_login_otp: LinearLayout get() = layoutView(R.id.layout_login_otp)
val Activity.layout_login_password: LinearLayout get() = layoutView(R.id.layout_login_password)
val Activity.text_otp_timer: HtmlTextView get() = layoutView(R.id.text_otp_timer)
