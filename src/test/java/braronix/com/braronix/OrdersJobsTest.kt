/*
 * Drives the order screens once an order exists. myOrders logs the buyer in through AccountSteps
 * and reads the first saved address through ApiHelper. It then posts add-to-cart, set-address and
 * COD payment straight to the server with the stored token, and walks from the My Account menu to
 * MyOrderActivity. openFirstOrder taps the first order row and waits for the detail list to fill.
 * The two tests build on both to check the invoice download intent and the tracking screen, and
 * tearDown hands cleanup to AppRunner.releaseEarlierRuns after every test.
 */
package braronix.com.braronix

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.AccountSteps.menu
import braronix.com.braronix.AccountSteps.tap
import braronix.com.braronix.activity.MyOrderActivity
import braronix.com.braronix.activity.MyOrderDetailActivity
import braronix.com.braronix.activity.TrackOrderActivity
import braronix.com.braronix.activity.UserAccountActivity
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.network.latest.db.AppPreference
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My orders, order detail, invoice and tracking of an order the buyer placed. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {

    @After
    fun tearDown() = AppRunner.releaseEarlierRuns()

    /** Logs the buyer in through the app, books a COD order through the stand-in's API, opens My Orders. */
    private fun myOrders(): String {
        AccountSteps.login()
        val pref = AppPreference.getInstance()
        var addressId: String? = null
        ApiHelper().getUserAddresses { _, bean, _ -> addressId = bean?.data?.get(0)?.id.toString() }
        StandInBackend.waitFor { addressId != null }
        // The orders base is built from the URL that StandInBackend.start() returns. For example,
        // the first post below goes to "<url>/api/v1/orders/carts/<cartID>/web_cart/".
        val base = StandInBackend.start() + "/api/v1/orders"
        fun post(path: String, vararg fields: Pair<String, String>) {
            val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
            // Each post sends "Token " followed by the accessToken that login stored in
            // AppPreference, so the cart, address and payment steps all act on the logged-in
            // buyer's cart id.
            val request = Request.Builder().url(base + path).header("Authorization", "Token " + pref.accessToken).post(form).build()
            // The response body is the assertion message, so a failing step shows what the server
            // answered; use closes the response whether the check passes or fails.
            OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
        }
        // The posts follow the order of a checkout: first the item goes into the cart, then the
        // address is set on the cart, then COD payment is made. The last post is expected to turn
        // the cart into the order listed on My Orders.
        post("/carts/${pref.cartID}/web_cart/", "sku" to "PT1001", "qty" to "1")
        post("/carts/${pref.cartID}/update_address/", "addressbook_id" to addressId!!)
        post("/payment/${pref.cartID}/process_payment/", "payment_mode" to "COD")
        menu("My Account")
        AppRunner.runUntil { it is UserAccountActivity }
        tap(R.id.btn_my_orders)
        val orders = AppRunner.runUntil { it is MyOrderActivity }
        val list = orders.findViewById<RecyclerView>(R.id.orders_list)
        StandInBackend.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The adapter count can be above zero before the rows are laid out, and
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder.
        // Idling the main looper lets layout run first.
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the first row's order number text; the invoice test checks that it contains
        // "ORD".
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.orderIdTV).text.toString()
    }

    /**
     * Reads orders_list from AppRunner.current, so call it right after myOrders, while the order
     * list screen is the one being driven.
     */
    private fun openFirstOrder(): MyOrderDetailActivity {
        val list = AppRunner.current!!.findViewById<RecyclerView>(R.id.orders_list)
        // The click goes on the parent_view inside the first row, found there by AppRunner.find,
        // and not on the row's root view.
        AppRunner.find(list.findViewHolderForAdapterPosition(0)!!.itemView) { it.id == R.id.parent_view }!!.performClick()
        val detail = AppRunner.runUntil { it is MyOrderDetailActivity } as MyOrderDetailActivity
        StandInBackend.waitFor { (detail.findViewById<RecyclerView>(R.id.orders_recycler_view).adapter?.itemCount ?: 0) > 0 }
        return detail
    }

    @Test
    fun orderDetailAndInvoiceOpensAsPdf() {
        val number = myOrders()
        assertTrue(number, number.contains("ORD"))
        val detail = openFirstOrder()
        // Both storage permissions are granted to the application before the invoice tap, so no
        // permission request stands in the way of the PDF being written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(R.id.btn_View_invoice)
        val invoices = AccountSteps.dialog()!!.findViewById<ListView>(R.id.lv_invoices)
        shadowOf(invoices).performItemClick(0)
        lateinit var view: Intent
        // nextStartedActivity takes the next recorded intent off the queue. The lambda keeps that
        // intent in view so the assertions can read it, and the wait ends at the first activity
        // started.
        StandInBackend.waitFor {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { view = it } != null
        }
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("content", view.data!!.scheme)
        // The PDF is accepted under either the external files tree or the internal data tree.
        // Walking the parent folder of each finds it at any depth.
        assertTrue(detail.getExternalFilesDir(null)!!.parentFile!!.walk().any { it.name.endsWith(".pdf") } ||
                detail.filesDir.parentFile!!.walk().any { it.name.endsWith(".pdf") })
    }

    @Test
    fun trackOrderShowsItsStates() {
        myOrders()
        val detail = openFirstOrder()
        val items = detail.findViewById<RecyclerView>(R.id.orders_recycler_view)
        // btn_track_item is searched for anywhere inside the item list, not only in a given row.
        val track = AppRunner.find(items) { it.id == R.id.btn_track_item }!!
        track.performClick()
        val screen = AppRunner.runUntil { it is TrackOrderActivity }
        // Passes once any RecyclerView in the tracking window has at least one item; the state
        // texts themselves are not compared.
        StandInBackend.waitFor {
            AppRunner.find(screen.window.decorView) { it is RecyclerView && (it.adapter?.itemCount ?: 0) > 0 } != null
        }
    }
}
