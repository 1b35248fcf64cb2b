// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout activity_product_list that ProductListActivity reads through a View,
// each found with findViewById.
package kotlinx.android.synthetic.main.activity_product_list.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import braronix.com.braronix.R

val View.text_error_message: AppCompatTextView get() = findViewById(R.id.text_error_message)
