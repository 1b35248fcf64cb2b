// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout activity_user_account that UserAccountActivity reads,
// each found with findViewById.
package kotlinx.android.synthetic.main.activity_user_account

import android.app.Activity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R

val Activity.btn_my_address: AppCompatButton get() = findViewById(R.id.btn_my_address)
val Activity.btn_my_orders: AppCompatButton get() = findViewById(R.id.btn_my_orders)
val Activity.btn_my_profile: AppCompatButton get() = findViewById(R.id.btn_my_profile)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.text_user_name: AppCompatTextView get() = findViewById(R.id.text_user_name)
