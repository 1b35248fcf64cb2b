// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout fragment_home that HomeFragment reads through a View,
// each found with findViewById.
package kotlinx.android.synthetic.main.fragment_home.view

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R

val View.btn_retry: AppCompatButton get() = findViewById(R.id.btn_retry)
val View.homepage_progress_bar: ProgressBar get() = findViewById(R.id.homepage_progress_bar)
val View.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val View.text_error_message: AppCompatTextView get() = findViewById(R.id.text_error_message)
val View.view_something_went_wrong: LinearLayout get() = findViewById(R.id.view_something_went_wrong)
