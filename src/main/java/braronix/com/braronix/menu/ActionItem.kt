package braronix.com.braronix.menu

import android.graphics.drawable.Drawable

/**
 * One row of a [QuickAction] popup: id reported on click, title, icon and text colour.
 */
class ActionItem(val actionId: Int, val title: String, val icon: Drawable?, val color: Int)
