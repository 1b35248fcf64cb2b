/*
 * Small view helpers that set a fragment's action-bar title and show or hide a progress bar.
 */
package braronix.com.braronix.binding.extensions

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun Fragment.setTitle(title: String) {
    // Throws if the fragment is detached, its host is not an AppCompatActivity, or there is no
    // support action bar.
    val actionBar = (activity as AppCompatActivity).supportActionBar!!
    actionBar.title = title
}

fun ProgressBar.hide() {
    this.visibility = View.GONE
}

fun ProgressBar.show() {
    this.visibility = View.VISIBLE
}
