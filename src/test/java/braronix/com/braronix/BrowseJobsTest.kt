/*
 * Walks the app's browsing paths under Robolectric on a 4000dp-tall screen: deep links, an offline
 * list and its retry, the home page's sections, the category drawer, the all-categories grid and a
 * paged product list. Each test starts from AppRunner.home and taps views by their text. It then
 * either checks the intent a tap queued through started(), which removes it, or follows that
 * intent to its screen with runUntil. Links and activity results are delivered through Robolectric
 * controllers and reflection.
 */
package braronix.com.braronix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import braronix.com.braronix.AppRunner.shown
import braronix.com.braronix.AppRunner.started
import braronix.com.braronix.AppRunner.tap
import braronix.com.braronix.ListJobsSteps.productList
import braronix.com.braronix.ListJobsSteps.products
import braronix.com.braronix.activity.AllCategoriesListActivity
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.activity.PDPActivity
import braronix.com.braronix.activity.ProductListActivity
import braronix.com.braronix.enums.IntentType
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Update check, deep links, offline retry, home page, category drawer, all categories, category lists, app-only deal listing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class BrowseJobsTest {

    /**
     * Waits for the given text, by default the Featured products heading, so the page has loaded
     * before a test taps.
     */
    private fun home(landed: String = "Featured products") = AppRunner.home(landed)

    @Test
    fun updateCheckWithNoUpdateCarriesOnAtHome() {
        val home = home()
        // onActivityResult is protected, so it is called through reflection; a cancelled result
        // for request code 999 must start nothing and leave home current.
        val result = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
        result.isAccessible = true
        result.invoke(home, 999, Activity.RESULT_CANCELED, null)
        AppRunner.followStarted()
        assertSame(home, AppRunner.current)
        assertNotNull(AppRunner.withText("Featured products"))
    }

    @Test
    fun deepLinksRouteToCategoriesProductAndSearch() {
        home()
        // Builds a fresh home from a VIEW intent and returns the intent it starts, taking it off
        // the queue.
        fun link(uri: String): Intent {
            Robolectric.buildActivity(IBHomeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup()
            return started()
        }
        // A link that arrives while home runs (singleTask) comes through onNewIntent.
        val running = Robolectric.buildActivity(IBHomeActivity::class.java).setup()
        fun linkWhileOpen(uri: String): Intent {
            running.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            return started()
        }
        val cat = link("braronix://app/categories?id=1&name=Power%20Tools")
        assertEquals(AllCategoriesListActivity::class.java.name, cat.component!!.className)
        assertEquals(IntentType.DEEPLINK, cat.getSerializableExtra("type"))
        // Follows the next queued intent, if any, before the list screen is built by hand.
        AppRunner.runUntil { true }
        val list = Robolectric.buildActivity(AllCategoriesListActivity::class.java, cat).setup().get()
        shown("Drills", list.window.decorView)
        // For category id 111 the list screen starts ProductListActivity once its data loads,
        // which the wait below covers.
        Robolectric.buildActivity(AllCategoriesListActivity::class.java, link("braronix://app/categories?id=111&name=Cordless")).setup()
        StandInBackend.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(ProductListActivity::class.java.name, started().component!!.className)
        // Product and search links put their id or query in PROD_ID and data.
        assertEquals("PT1001", link("https://shop.example/sku?id=PT1001").getStringExtra("PROD_ID"))
        assertEquals("drill", linkWhileOpen("https://shop.example/search?q=drill").getStringExtra("data"))
    }

    @Test
    fun offlineListShowsRetryThatReloads() {
        home()
        // Stopped before the list opens, so its first load fails.
        StandInBackend.stop()
        tap("View all")
        val list = AppRunner.runUntil { it is ProductListActivity }
        shown("No Internet Connection Available")
        // The connectivity check (ReactiveNetwork against the stand-in) reports through this listener.
        val listener = IBBaseActivity::class.java.getDeclaredField("mConnectivityChangeListener").apply { isAccessible = true }
        // Invoking the listener with false, as a lost connection would, shows the Not Connected
        // snackbar, whose action reloads once the backend is back.
        @Suppress("UNCHECKED_CAST") (listener.get(list) as (Boolean) -> Unit).invoke(false)
        shown("Not Connected To Internet")
        StandInBackend.start()
        (AppRunner.find { it.id == com.google.android.material.R.id.snackbar_action && it.isShown } as View).performClick()
        // Waits up to 15 seconds for the first product of the reloaded list.
        StandInBackend.waitFor(15) { AppRunner.withText("Cordless Drill Driver 12V", list.window.decorView) != null }
    }

    @Test
    fun homeSectionsOpenTheirScreens() {
        home()
        // Every section heading must show before its tiles are tapped.
        for (s in listOf("Shop by category", "Featured products", "Top selling", "Trending categories", "App only deals", "Clearance sale")) shown(s)
        // Each tap only queues an intent; started() checks and removes it, so home stays current.
        tap("Cordless Drill Driver 12V")
        assertEquals("PT1001", started().getStringExtra("PROD_ID"))
        tap("Cordless Drills")
        started().let { assertEquals(IntentType.QUERY, it.getSerializableExtra("type")); assertEquals("Cordless Drills", it.getStringExtra("data")) }
        tap("Drills")
        started().let { assertEquals(IntentType.CATEGORIES, it.getSerializableExtra("type")) }
        tap("View all")
        started().let { assertEquals(IntentType.QUERY, it.getSerializableExtra("type")); assertEquals("featured", it.getStringExtra("data")) }
        val banners = AppRunner.find { it.id == R.id.banners_list } as RecyclerView
        AppRunner.find(banners.getChildAt(0)) { it.hasOnClickListeners() }!!.performClick()
        // A banner carries its widget id and title in data, joined by a comma.
        assertEquals("widget-3,Safety essentials", started().getStringExtra("data"))
        val carousel = AppRunner.find { it is ViewPager } as ViewPager
        // The stand-in's banners are http addresses, which load as given.
        StandInBackend.waitFor { (carousel.getChildAt(0) as ImageView).drawable != null }
        // The carousel's second page opens a product screen.
        carousel.getChildAt(1).performClick()
        assertEquals(PDPActivity::class.java.name, started().component!!.className)
        // The strip under the carousel lists each category once, also when the page reloads.
        val row = generateSequence(carousel as View) { it.parent as? View }.first { it.findViewById<View>(R.id.list_container) != null }
        val strip = row.findViewById<View>(R.id.list_container).findViewById<RecyclerView>(R.id.recycler_view)
        // Retry reloads the page; the strip must still hold 4 items, not a doubled list.
        AppRunner.current!!.findViewById<View>(R.id.btn_retry).performClick()
        assertEquals(4, strip.adapter!!.itemCount)
        // Climbs from the heading to its section, which holds its own View all button.
        val trending = generateSequence(AppRunner.withText("Trending categories")) { it.parent as? View }.first { it.findViewById<View>(R.id.btn_view_all) != null }
        trending.findViewById<View>(R.id.btn_view_all).performClick()
        started().let { assertEquals(IntentType.QUERY, it.getSerializableExtra("type")); assertEquals("Trending categories", it.getStringExtra("data")) }
    }

    @Test
    fun drawerDrillsDownToALeafList() {
        val home = home()
        home.findViewById<View>(R.id.btn_left).performClick()
        // The drawer slides open as frames are drawn.
        val canvas = Canvas(Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888))
        // 40 steps of 20 ms, each followed by a draw, give the slide 800 ms.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); home.window.decorView.draw(canvas) }
        assertTrue(home.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.START))
        // A lambda, so each tap searches the drawer as it is after the last tap.
        val drawer = { home.findViewById<View>(R.id.nav_view) }
        tap("Power Tools", drawer)
        tap("Drills", drawer)
        shown("Impact Drills", drawer())
        // Back inside the drawer returns one level, to the children of Power Tools.
        home.findViewById<View>(R.id.btn_back).performClick()
        shown("Grinders", drawer())
        tap("Drills", drawer)
        tap("Cordless Drills", drawer)
        val list = AppRunner.runUntil { it is ProductListActivity }
        // A leaf of the drawer opens the list by category, not by query.
        assertEquals(IntentType.CATEGORIES, list.intent.getSerializableExtra("type"))
        shown("Cordless Drill Driver 12V")
    }

    @Test
    fun allCategoriesGridToTabbedPagedList() {
        home().findViewById<View>(R.id.image_all_category).performClick()
        AppRunner.runUntil { it is AllCategoriesListActivity }
        tap("Power Tools")
        shown("Drills")
        // Back inside the grid screen returns to the top level.
        AppRunner.current!!.onBackPressed()
        shown("Safety")
        tap("Power Tools")
        tap("Drills")
        val list = AppRunner.runUntil { it is ProductListActivity }
        val tabs = list.findViewById<TabLayout>(R.id.tab_layout)
        // The tabs arrive with the data; the first is Cordless Drills.
        StandInBackend.waitFor { tabs.tabCount == 2 }
        assertEquals("Cordless Drills", tabs.getTabAt(0)!!.text)
        shown("Cordless Drill Driver 12V")
        tap("Cordless Drill Driver 12V")
        assertEquals("PT1001", started().getStringExtra("PROD_ID"))
    }

    /**
     * A 320 x 470 dp screen shows only part of the first page, so the next page waits for a
     * scroll.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun categoryListLoadsTheNextPageAtTheBottom() {
        home("Power Tools").findViewById<View>(R.id.image_all_category).performClick()
        AppRunner.runUntil { it is AllCategoriesListActivity }
        tap("Electricals")
        tap("Switches and MCBs")
        val list = AppRunner.runUntil { it is ProductListActivity }
        shown("Modular Switch 16A (pack of 10)")
        assertEquals(10 + 1, products(list)) // the first page and the "loading" row
        // Scrolls 5000 px each round until the product further down the list shows.
        StandInBackend.waitFor { productList(list).scrollBy(0, 5000); AppRunner.withText("Fan Regulator Modular 5 Step") != null }
        assertEquals(13, products(list))
        // The grid/list toggle keeps every loaded page; a pull to refresh loads page 1 afresh.
        list.findViewById<View>(R.id.btn_list).performClick()
        assertEquals(13, products(list))
        // Calls the refresh listener directly, as a pull gesture would.
        val refresh = list.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
                as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The count returns to 10 + 1, as after the first load.
        StandInBackend.waitFor { products(list) == 10 + 1 }
    }
}
