// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout activity_all_categories_list that AllCategoriesListActivity reads,
// each found outside the rows of its lists.
package kotlinx.android.synthetic.main.activity_all_categories_list

import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import kotlinx.android.synthetic.layoutView

val Activity.list_categories: RecyclerView get() = layoutView(R.id.list_categories)
val Activity.toolbar_title: AppCompatTextView get() = layoutView(R.id.toolbar_title)
