// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout activity_add_to_quotation that AddToQuotationActivity reads,
// each found outside the rows of its lists.
package kotlinx.android.synthetic.main.activity_add_to_quotation

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import kotlinx.android.synthetic.layoutView

val Activity.btn_generate_quotation: AppCompatButton get() = layoutView(R.id.btn_generate_quotation)
val Activity.btn_retry: AppCompatButton get() = layoutView(R.id.btn_retry)
val Activity.edit_email: AppCompatEditText get() = layoutView(R.id.edit_email)
val Activity.edit_phone: AppCompatEditText get() = layoutView(R.id.edit_phone)
val Activity.list_view: RecyclerView get() = layoutView(R.id.list_view)
val Activity.progress_bar: ProgressBar get() = layoutView(R.id.progress_bar)
val Activity.scroll_view: NestedScrollView get() = layoutView(R.id.scroll_view)
val Activity.text_error_message: AppCompatTextView get() = layoutView(R.id.text_error_message)
val Activity.text_total_amount: AppCompatTextView get() = layoutView(R.id.text_total_amount)
val Activity.toolbar_title: AppCompatTextView get() = layoutView(R.id.toolbar_title)
val Activity.view_no_data: LinearLayout get() = layoutView(R.id.view_no_data)
val Activity.view_something_went_wrong: LinearLayout get() = layoutView(R.id.view_something_went_wrong)
