// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout activity_user_account that UserAccountActivity reads,
// each found outside the rows of its lists.
package kotlinx.android.synthetic.main.activity_user_account

import android.app.Activity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import kotlinx.android.synthetic.layoutView

val Activity.btn_my_address: AppCompatButton get() = layoutView(R.id.btn_my_address)
val Activity.btn_my_orders: AppCompatButton get() = layoutView(R.id.btn_my_orders)
val Activity.btn_my_profile: AppCompatButton get() = layoutView(R.id.btn_my_profile)
val Activity.recycler_view: RecyclerView get() = layoutView(R.id.recycler_view)
val Activity.text_user_name: AppCompatTextView get() = layoutView(R.id.text_user_name)
