/*
 * Each test reaches search or product lists from the home screen and checks what appears:
 * autocomplete, result lists, sort, filter and list-style controls, the clearance sale and an
 * app-only deal tile. The class-wide h4000dp qualifier gives a very tall screen so that long lists
 * lay out many rows; one test overrides it with a small screen so that results come in pages. One
 * test replaces the server with one seeded without top searches, on the port the app already uses.
 */
package braronix.com.braronix

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backendstub.BackendServer
import braronix.com.braronix.AppRunner.enter
import braronix.com.braronix.AppRunner.home
import braronix.com.braronix.AppRunner.shown
import braronix.com.braronix.AppRunner.tap
import braronix.com.braronix.ListJobsSteps.productList
import braronix.com.braronix.ListJobsSteps.products
import braronix.com.braronix.activity.IBSearchActivity
import braronix.com.braronix.activity.ProductListActivity
import braronix.com.braronix.activity.SearchFilterActivity
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.enums.ProductListType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Search with autocomplete, search results, sort/filter/list toggles, clearance sale, app-only deals. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class SearchJobsTest {

    private fun search(): EditText {
        // Opens home, taps the search bar (not a text field you can type into) and returns the
        // search screen's own field.
        home("Power Tools").findViewById<View>(R.id.et_search).performClick()
        val search = AppRunner.runUntil { it is IBSearchActivity }
        return search.findViewById<EditText>(R.id.edit_search)!!
    }

    @Test
    fun topSearchesAutocompleteAndEnterOpenLists() {
        val field = search()
        val screen = field.rootView
        shown("Top Searches")
        tap("gloves")
        // A top-search tap opens ProductListActivity with the term in its "data" extra.
        assertEquals("gloves", AppRunner.runUntil { it is ProductListActivity }.intent.getStringExtra("data"))
        field.setText("grind")
        // The search screen's root is captured above, so these texts are looked up there even
        // while a list activity is on top.
        shown("Angle Grinder 100mm 850W", screen)
        shown("Angle Grinders", screen)
        tap("Angle Grinders") { screen }
        AppRunner.followStarted()
        assertEquals("Angle Grinders", AppRunner.current!!.intent.getStringExtra("data"))
        field.setText("   ")
        val before = AppRunner.current
        enter(field)
        // A blank query starts nothing: the current activity must be the very same object.
        assertSame(before, AppRunner.current)
        field.setText("helmet")
        enter(field)
        assertEquals("helmet", AppRunner.current!!.intent.getStringExtra("data"))
    }

    @Test
    fun noTopSearchesShowsTheServerMessage() {
        home("Power Tools")
        StandInBackend.stop()
        // The port comes from braronix.host, which StandInBackend.start set, so the new server
        // answers at the address the app already uses.
        val port = Uri.parse(System.getProperty("braronix.host")).port
        val seed = String(BackendServer::class.java.getResourceAsStream("seed.json")!!.readBytes())
                .replace(Regex("\"top_searches\": \\{[^}]*\\}"), "\"top_searches\": {}")
        // Loads a fresh Store from the edited seed rather than the data kept from earlier starts.
        val empty = BackendServer.start(port, seed.byteInputStream())
        try {
            AppRunner.current!!.findViewById<View>(R.id.et_search).performClick()
            AppRunner.runUntil { it is IBSearchActivity }
            StandInBackend.waitFor { ShadowToast.shownToastCount() > 0 }
            assertEquals("No top searches yet", ShadowToast.getTextOfLatestToast())
            assertNull(AppRunner.withText("Top Searches"))
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            empty.stop()
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun searchResultsPageAndFailureShowsMessage() {
        val field = search()
        field.setText("*")
        enter(field)
        val list = AppRunner.runUntil { it is ProductListActivity }
        StandInBackend.waitFor { products(list) >= 10 }
        val rv = productList(list)
        // The scroll sits inside the wait, so each pass scrolls again until at least 18 products,
        // more than the first batch of at least 10, are listed.
        StandInBackend.waitFor { rv.scrollBy(0, 5000); products(list) >= 18 }
        field.setText("zzzqx")
        enter(field)
        // Any newer activity counts; the no-results screen need not be a ProductListActivity.
        val none = AppRunner.runUntil { it !== list }
        shown("No results found for \"zzzqx\"")
        // A query with "widget" but no comma is an ordinary search, titled as typed.
        field.setText("widget")
        enter(field)
        val widget = AppRunner.runUntil { it !== none }
        assertEquals("widget", widget.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    @Test
    fun sortFilterGridAndSaleToggle() {
        val field = search()
        field.setText("drill")
        enter(field)
        val list = AppRunner.runUntil { it is ProductListActivity }
        StandInBackend.waitFor { products(list) > 0 }
        tap("Sort")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_hightolow).performClick()
        dialog.findViewById<View>(R.id.tv_apply).performClick()
        // High-to-low must set sortValue to "price" and the list must refill before the wait ends.
        StandInBackend.waitFor { (list as ProductListActivity).sortValue == "price" && products(list) > 0 }
        tap("Filter")
        val filter = AppRunner.runUntil { it is SearchFilterActivity }
        filter.findViewById<View>(R.id.clear_all_filter_button).performClick()
        filter.findViewById<View>(R.id.apply_filter_params).performClick()
        // Applying the cleared filters must finish the filter screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        list.findViewById<View>(R.id.btn_list).performClick()
        // The list button switches the layout to HORIZONTAL_LIST.
        assertEquals(ProductListType.HORIZONTAL_LIST, (list as ProductListActivity).listType)
        val sale = list.findViewById<View>(R.id.sale_products_layout)
        StandInBackend.waitFor { sale.isShown }
        sale.performClick()
        // Turning the sale toggle on shows the filter-applied indicator and still lists products.
        StandInBackend.waitFor { list.findViewById<View>(R.id.filter_applied_indicator).isShown && products(list) > 0 }
    }

    @Test
    fun offersMenuOpensClearanceSale() {
        home("Power Tools").findViewById<View>(R.id.btn_menu).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        tap("Offers / Sale") { popup.contentView }
        val sale = AppRunner.runUntil { it is ProductListActivity }
        // The menu entry opens the list with type CLEARANCE_SALE in its intent.
        assertEquals(IntentType.CLEARANCE_SALE, sale.intent.getSerializableExtra("type"))
        shown("Clearance Sale")
        StandInBackend.waitFor { products(sale) > 0 }
        shown("Cordless Hammer Drill 18V")
        sale.findViewById<View>(R.id.btn_menu).performClick()
        // The sale list's own menu leaves out the entry that led to it.
        assertNull(AppRunner.withText("Offers / Sale", shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView))
        // The sale list's filter screen leaves out the offers filter.
        tap("Filter") { sale.window.decorView }
        AppRunner.runUntil { it is SearchFilterActivity }
        shown("Brand")
        assertNull(AppRunner.withText("Offers"))
    }

    @Test
    fun appOnlyDealTileAndDealListing() {
        home("Power Tools")
        AppRunner.clickable(AppRunner.find { it.id == R.id.deal_image }!!).performClick()
        val widget = AppRunner.runUntil { it is ProductListActivity }
        // The "data" extra joins the widget id and its title with a comma, unlike the plain
        // "widget" query tested above.
        assertEquals("widget-5,Spanners for less", widget.intent.getStringExtra("data"))
        shown("Combination Spanner Set 8-24mm (12 pcs)")
    }
}
