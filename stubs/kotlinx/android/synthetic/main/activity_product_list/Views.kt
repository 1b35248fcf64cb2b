// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout activity_product_list that ProductListActivity reads,
// each found outside the rows of its lists.
package kotlinx.android.synthetic.main.activity_product_list

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import braronix.com.braronix.R
import kotlinx.android.synthetic.layoutView
import com.google.android.material.tabs.TabLayout

val Activity.progress_bar: ProgressBar get() = layoutView(R.id.progress_bar)
val Activity.tab_layout: TabLayout get() = layoutView(R.id.tab_layout)
val Activity.toolbar_title: AppCompatTextView get() = layoutView(R.id.toolbar_title)
val Activity.view_pager: ViewPager get() = layoutView(R.id.view_pager)
val Activity.view_something_went_wrong: LinearLayout get() = layoutView(R.id.view_something_went_wrong)
