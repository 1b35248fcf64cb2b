package braronix.com.braronix

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

/** Steps shared by the browse and search tests (BrowseJobsTest, SearchJobsTest): the product lists. */
object ListJobsSteps {

    /** The shown product list of [list] (a ProductListActivity). */
    fun productList(list: Activity) = AppRunner.find(list.window.decorView) { it.id == R.id.recycler_view && it.isShown } as RecyclerView

    fun products(list: Activity) = productList(list).adapter!!.itemCount
}
