/*
 * Shows short user messages as toasts or snackbars, and each helper does nothing when its context,
 * view or text is null. The string toast is recoloured to dark grey with white text, picking the
 * blend API by SDK level, while the resource toast keeps the platform look. showSnackBar returns
 * the Snackbar it showed, or null when nothing was shown.
 */
package braronix.com.braronix.utils

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar

object AlertUtils {

    fun showToast(context: Context?, message: String?) {
        context?.apply {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).apply {
                // When view or its background is null, styling is skipped but the also block still
                // shows the toast.
                view?.let {
                    it.background?.let { bg ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            bg.setColorFilter(BlendModeColorFilter(Color.DKGRAY, BlendMode.SRC_ATOP))
                        } else {
                            @Suppress("DEPRECATION") bg.setColorFilter(
                                    Color.DKGRAY,
                                    PorterDuff.Mode.SRC_ATOP
                            )
                        }
                        it.findViewById<TextView>(android.R.id.message).setTextColor(Color.WHITE)
                    }
                }
            }.also {
                it.show()
            }
        }
    }

    fun showToast(context: Context?, resID: Int?) {
        context?.apply {
            resID?.let {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).apply {
                    show()
                }
            }
        }
    }

    fun showSnackBar(view: View?, message: String?, actionName: String? = null, actionHandler: (()->Unit)? = null) : Snackbar? {
        view?.apply {
            message?.let {
                // With an action name the snackbar is LENGTH_INDEFINITE and stays until dismissed,
                // for example by the action; without one it uses LENGTH_LONG.
                Snackbar.make(
                        this,
                        it,
                        if (actionName == null) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE
                ).apply {
                    if (actionName != null) {
                        // A tap dismisses first and then runs actionHandler, so an actionName with
                        // no handler gives a dismiss-only button.
                        setAction(actionName) {
                            dismiss()
                            actionHandler?.invoke()
                        }
                    }
                }.also {
                    it.show()
                    // Because also is inline, this returns from showSnackBar itself rather than
                    // from the lambda.
                    return it
                }
            }
        }
        return null
    }
}
