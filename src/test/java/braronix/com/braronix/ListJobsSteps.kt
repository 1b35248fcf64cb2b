package braronix.com.braronix

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.network.latest.db.DatabaseHelper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps shared by the issue 7 tests (BrowseJobsTest, SearchJobsTest): home, lists and taps. */
object ListJobsSteps {

    /** Launches the app and waits on the home page until [landed] shows. */
    fun home(landed: String = "Featured products"): Activity {
        AppRunner.launch()
        // Replies are cached in the app's database, which outlives one test: start each test without them.
        DatabaseHelper.getDatabase().delete(DatabaseHelper.TABLE_CACHE, null, null)
        val home = AppRunner.runUntil { it is IBHomeActivity }
        StandInBackend.waitFor { AppRunner.withText(landed) != null }
        return home
    }

    /** Taps the nearest view at or above the one showing [text] that listens for clicks. */
    fun tap(text: String, root: () -> View = { AppRunner.current!!.window.decorView }) {
        var v: View? = null
        StandInBackend.waitFor { v = AppRunner.withText(text, root()); v != null }
        while (!v!!.hasOnClickListeners()) v = v!!.parent as View
        v!!.performClick()
    }

    /** Presses Enter in [field] and follows the screen it starts, if any. */
    fun enter(field: EditText) {
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        AppRunner.followStarted()
    }

    /** The activity intent the last tap started (taken off the queue, not followed). */
    fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun shown(text: String, root: View = AppRunner.current!!.window.decorView) =
            StandInBackend.waitFor { AppRunner.withText(text, root) != null }

    /** The shown product list of [list] (a ProductListActivity). */
    fun productList(list: Activity) = AppRunner.find(list.window.decorView) { it.id == R.id.recycler_view && it.isShown } as RecyclerView

    fun products(list: Activity) = productList(list).adapter!!.itemCount
}
