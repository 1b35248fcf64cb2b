// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout activity_product_list that ProductListActivity reads,
// each found with findViewById.
package kotlinx.android.synthetic.main.activity_product_list

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import braronix.com.braronix.R
import com.google.android.material.tabs.TabLayout

val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
val Activity.toolbar_title: AppCompatTextView get() = findViewById(R.id.toolbar_title)
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
val Activity.view_something_went_wrong: LinearLayout get() = findViewById(R.id.view_something_went_wrong)
