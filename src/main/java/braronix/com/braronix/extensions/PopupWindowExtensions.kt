/*
 * Dims the screen behind a PopupWindow by finding its window's root view and adding dim-behind to
 * that window's layout params.
 */
package braronix.com.braronix.extensions

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

fun PopupWindow.dimBehind() {
    val container: View
    // The root sits one level higher with a background and one more on API 23+, so background plus
    // API 23 gives contentView.parent.parent.
    if (background == null) {
        if (Build.VERSION.SDK_INT >= 23) {
            container = contentView.parent as View
        } else {
            container = contentView
        }
    } else {
        if (Build.VERSION.SDK_INT >= 23) {
            container = contentView.parent.parent as View
        } else {
            container = contentView.parent as View
        }
    }
    val context: Context = contentView.context
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // The cast needs the popup showing, so its container is attached with window params.
    val layoutParams: WindowManager.LayoutParams = container.layoutParams as WindowManager.LayoutParams
    // This adds dim-behind to the existing window flags.
    layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    // dimAmount runs from 0, no dimming, to 1, fully dark.
    layoutParams.dimAmount = 0.3F
    windowManager.updateViewLayout(container, layoutParams)
}
