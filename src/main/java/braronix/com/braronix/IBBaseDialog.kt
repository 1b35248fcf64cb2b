package braronix.com.braronix

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import braronix.com.braronix.enums.DialogAnimation
import java.util.Observable
import java.util.Observer

/**
 * Base dialog which listens for [IBObservers.onStartObserver]
 *
 * @param context context instance for dialog
 * @param theme theme for dialog
 */
open class IBBaseDialog(context: Context?, theme: Int, gravity: Int? = null) : AppCompatDialog(context!!, theme), Observer {

    private var mDialogAnimation: DialogAnimation? = DialogAnimation.BOTTOM_TO_TOP

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        gravity?.let { window?.attributes?.gravity = it }
        setOnDismissListener {
            // Unregister on dismiss so the shared onStartObserver stops holding and notifying this
            // dialog once it is closed.
            IBObservers.instance.onStartObserver.deleteObserver(this@IBBaseDialog)
        }

        if (context is AppCompatActivity) {
            ownerActivity = context
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    open fun show(dialogAnimation: DialogAnimation? = DialogAnimation.BOTTOM_TO_TOP) {
        mDialogAnimation = dialogAnimation
        IBObservers.instance.onStartObserver
            .addObserver(this)
        // A null animation throws here; callers get BOTTOM_TO_TOP by default.
        window?.attributes?.windowAnimations = dialogAnimation!!.anim
        show()

        // Looked up after show(), so the dialog's content view has been created and the overlay
        // can be found.
        super.findViewById<View>(R.id.overlay)?.setOnClickListener { dismiss() }
    }

    // AppCompatDialog marks findViewById @Nullable; the dialogs look up views their own layouts hold.
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    override fun update(o: Observable?, arg: Any?) {

    }
}
