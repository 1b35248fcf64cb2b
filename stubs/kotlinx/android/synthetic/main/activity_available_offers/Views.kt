// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout activity_available_offers that AvailableOffersActivity reads,
// each found outside the rows of its lists.
package kotlinx.android.synthetic.main.activity_available_offers

import android.app.Activity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import kotlinx.android.synthetic.layoutView

val Activity.btn_apply_search: AppCompatButton get() = layoutView(R.id.btn_apply_search)
val Activity.et_search: AppCompatEditText get() = layoutView(R.id.et_search)
val Activity.rv_offers: RecyclerView get() = layoutView(R.id.rv_offers)
