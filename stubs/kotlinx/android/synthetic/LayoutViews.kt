// Part of the stand-in for the synthetic view accessors of the kotlin-android-extensions plugin: an
// activity's accessors keep the activity's own views, so the lookup skips the rows of its lists,
// which may reuse the layout's ids.
package kotlinx.android.synthetic

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.layoutView(id: Int): T = layoutView(window.decorView, id) as T

private fun layoutView(view: View, id: Int): View? = when {
    view.id == id -> view
    view is ViewGroup && view !is RecyclerView -> (0 until view.childCount).firstNotNullOfOrNull { layoutView(view.getChildAt(it), id) }
    else -> null
}
