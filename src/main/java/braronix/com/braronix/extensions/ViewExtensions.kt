/*
 * Helpers to end editing on a view, strike through text and show HTML.
 */
package braronix.com.braronix.extensions

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import braronix.com.braronix.network.deprecated.utils.DeviceUtils

/**
 * Hides the soft keyboard opened for the view and drops its focus.
 */
fun endEditing(view: View, context: Context) {
    DeviceUtils.hideKeypad(view, context)
    view.clearFocus()
}

/**
 * Without this name the extension would clash with endEditing(View, Context) on the JVM.
 */
@JvmName("endEditingOf")
fun View.endEditing(context: Context) = endEditing(this, context)

fun TextView.strikeText() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.setHtmlText(html: String?) {
    // Null html shows as empty text.
    text = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}
