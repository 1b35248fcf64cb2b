package braronix.com.braronix

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.activity.PDPActivity
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.cartHandlers.AddToCartWithWebViewHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import org.robolectric.shadows.ShadowToast

/** Steps on the product page and what it fills (product, cart and quotation tests). */
object ProductPageSteps {

    fun text(id: Int, root: Activity = AppRunner.current!!) = root.findViewById<TextView>(id).text.toString()

    /** Launches the app and taps the home product titled [title]; with [backendDown] the page opens while the stand-in is off. */
    fun openFromHome(title: String, backendDown: Boolean = false): PDPActivity {
        val home = AppRunner.home()
        val sections = AppRunner.find(home.window.decorView) { it is RecyclerView } as RecyclerView
        var tile: View? = null
        StandInBackend.waitFor {
            sections.scrollBy(0, 200)
            AppRunner.find(home.window.decorView) { if (it is RecyclerView && it.canScrollHorizontally(1)) it.scrollBy(100, 0); false }
            tile = AppRunner.withText(title, home.window.decorView)
            tile != null
        }
        if (backendDown) StandInBackend.stop()
        AppRunner.clickable(tile!!).performClick()
        val pdp = AppRunner.runUntil { it is PDPActivity } as PDPActivity
        if (!backendDown) StandInBackend.waitFor { pdp.findViewById<View>(R.id.content_view).isShown }
        return pdp
    }

    /** Types [qty] into [field] (if any), runs [action] and returns the toast it shows. */
    fun toastAfter(field: EditText?, qty: String, action: () -> Unit): String {
        ShadowToast.reset()
        field?.setText(qty)
        action()
        StandInBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    fun tapWithQty(pdp: PDPActivity, qty: String, button: Int = R.id.btn_add_to_cart) =
            toastAfter(pdp.findViewById(R.id.text_product_qty), qty) { pdp.findViewById<View>(button).performClick() }

    /** Puts one [sku] in the cart by the product page's add-to-cart call. */
    fun addToCart(sku: String) {
        var added = false
        AddToCartWithWebViewHandler(AppPreference.getInstance().cartID, sku, "1", "60", object : NetworkCallback {
            override fun handleOnSuccess(data: Any) { added = true }
            override fun handleOnFailure(exception: IBBaseException, err: Any) = Unit
        }).execute()
        StandInBackend.waitFor { added }
    }
}
