package braronix.com.braronix

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.activity.PDPActivity
import org.robolectric.shadows.ShadowToast

/** Steps shared by the issue 8 tests (product page, cart, quotations). */
object Issue8Steps {

    fun text(id: Int, root: Activity = AppRunner.current!!) = root.findViewById<TextView>(id).text.toString()

    fun shownText(text: String) = AppRunner.find { it is TextView && it.isShown && it.text.toString() == text } != null

    /** Launches the app and taps the home product titled [title]; with [backendDown] the page opens while the stand-in is off. */
    fun openFromHome(title: String, backendDown: Boolean = false): PDPActivity {
        AppRunner.launch()
        val home = AppRunner.runUntil { it is IBHomeActivity }
        val sections = AppRunner.find(home.window.decorView) { it is RecyclerView } as RecyclerView
        var tile: View? = null
        StandInBackend.waitFor {
            sections.scrollBy(0, 200)
            AppRunner.find(home.window.decorView) { if (it is RecyclerView && it.canScrollHorizontally(1)) it.scrollBy(100, 0); false }
            tile = AppRunner.find(home.window.decorView) { it is TextView && it.isShown && it.text.toString() == title }
            tile != null
        }
        while (!tile!!.hasOnClickListeners()) tile = tile!!.parent as View
        if (backendDown) StandInBackend.stop()
        tile!!.performClick()
        val pdp = AppRunner.runUntil { it is PDPActivity } as PDPActivity
        if (!backendDown) StandInBackend.waitFor { pdp.findViewById<View>(R.id.content_view).isShown }
        return pdp
    }

    /** Types [qty] into [field] (the product page's quantity by default), runs [action] and returns the toast it shows. */
    fun toastAfter(field: EditText?, qty: String, action: () -> Unit): String {
        ShadowToast.reset()
        field?.setText(qty)
        action()
        StandInBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    fun tapWithQty(pdp: PDPActivity, qty: String, button: Int = R.id.btn_add_to_cart) =
            toastAfter(pdp.findViewById(R.id.text_product_qty), qty) { pdp.findViewById<View>(button).performClick() }
}
