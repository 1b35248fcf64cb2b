// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout activity_iblogin that IBLoginActivity reads,
// each found outside the rows of its lists.
package kotlinx.android.synthetic.main.activity_iblogin

import android.app.Activity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import braronix.com.braronix.R
import kotlinx.android.synthetic.layoutView
import com.google.android.material.textfield.TextInputEditText
import org.sufficientlysecure.htmltextview.HtmlTextView

val Activity.btn_login_with_otp: AppCompatButton get() = layoutView(R.id.btn_login_with_otp)
val Activity.btn_login_with_password: AppCompatButton get() = layoutView(R.id.btn_login_with_password)
val Activity.btn_skip: AppCompatButton get() = layoutView(R.id.btn_skip)
val Activity.google_btn: AppCompatImageButton get() = layoutView(R.id.google_btn)
val Activity.text_create_account: HtmlTextView get() = layoutView(R.id.text_create_account)
val Activity.user_id_input: TextInputEditText get() = layoutView(R.id.user_id_input)
