package braronix.com.braronix.extensions

import android.content.Context
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setLinearLayoutManager(context: Context) {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

fun RecyclerView.setHorizontalLayoutManager(context: Context) {
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
}

fun RecyclerView.setVerticalGridLayoutManager(context: Context, spanCount: Int = 1) {
    layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
}

fun RecyclerView.setGridLayoutManagerVertical(context: Context, spanCount: Int) = setVerticalGridLayoutManager(context, spanCount)

/**
 * Replays the layout animation (a layoutAnimation resource) over the current items.
 */
fun RecyclerView.runLayoutAnimation(@AnimRes animation: Int) {
    layoutAnimation = AnimationUtils.loadLayoutAnimation(context, animation)
    adapter?.notifyDataSetChanged()
    scheduleLayoutAnimation()
}

/**
 * Notifies the adapter of the moves, inserts and removals between two lists; compare tells
 * whether two items are the same item, equals whether its content changed.
 */
fun <T> RecyclerView.Adapter<*>.autoNotify(old: List<T>, new: List<T>, compare: (T, T) -> Boolean) {
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = compare(old[oldItemPosition], new[newItemPosition])
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
    }).dispatchUpdatesTo(this)
}
