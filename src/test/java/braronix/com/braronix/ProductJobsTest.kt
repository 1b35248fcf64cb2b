/*
 * Opens product pages from home through ProductPageSteps.openFromHome, then checks what each page
 * shows and the screens, dialogs and intents its buttons start. Values are read with
 * ProductPageSteps.text, and input and taps go through tapWithQty and toastAfter, whose returned
 * toast text is compared. Where the app leaves for another screen, the intent that
 * AppRunner.started returns is checked. Views filled after a server reply are awaited with
 * StandInBackend.waitFor, and sections that change in place are settled by idling the main looper.
 * Product ids such as PT1001 and PT1011 tie titles to the ids the intents carry.
 */
package braronix.com.braronix

import android.app.Instrumentation
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import braronix.com.braronix.AppRunner.enter
import braronix.com.braronix.AppRunner.shown
import braronix.com.braronix.AppRunner.started
import braronix.com.braronix.AppRunner.tap
import braronix.com.braronix.ProductPageSteps.openFromHome
import braronix.com.braronix.ProductPageSteps.tapWithQty
import braronix.com.braronix.ProductPageSteps.text
import braronix.com.braronix.ProductPageSteps.toastAfter
import braronix.com.braronix.activity.BulkQuoteActivity
import braronix.com.braronix.activity.ContactUsActivity
import braronix.com.braronix.activity.IBSearchActivity
import braronix.com.braronix.activity.KeyValueListActivity
import braronix.com.braronix.activity.LongTextActivity
import braronix.com.braronix.activity.PDPActivity
import braronix.com.braronix.activity.ProductListActivity
import braronix.com.braronix.activity.UserCartActivity
import braronix.com.braronix.commons.ContactDetails
import braronix.com.braronix.dialogs.RequestCallbackDialog
import braronix.com.braronix.dialogs.ThankYouDialog
import braronix.com.braronix.network.latest.db.AppPreference
import com.synnapps.carouselview.CarouselView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The product page and what it starts, reached from home. */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {

    @Test
    fun productPageShowsDetailsAndBuyNowOpensCart() {
        val pdp = openFromHome("Cordless Drill Driver 12V")
        assertEquals("Cordless Drill Driver 12V", text(R.id.product_title))
        // The price is compared as formatted text with the rupee sign and thousands separator, so
        // 3200 shows as "₹3,200".
        assertEquals("₹3,200", text(R.id.actual_text))
        // The last "Product View" event recorded by PushJobsTest.smartechEvents must carry this
        // page's id, PT1001, as eventPayload.prid.
        assertEquals("PT1001", PushJobsTest.smartechEvents("Product View").last().getJSONObject("eventPayload").getString("prid"))
        // Both recommendation sections fill; a tap on one of their products opens its page.
        val similar = pdp.findViewById<View>(R.id.view_similar_products)
        val alsoViewed = pdp.findViewById<View>(R.id.view_customer_also_viewed)
        shown("Cordless Hammer Drill 18V", similar)
        shown("Impact Drill 13mm 650W", alsoViewed)
        // Tapping a product in the also-viewed section starts a page with PROD_ID PT1011, the id
        // of "Impact Drill 13mm 650W".
        tap("Impact Drill 13mm 650W") { alsoViewed }
        assertEquals("PT1011", started().getStringExtra("PROD_ID"))
        // Buy now with quantity "1" first adds the item, which raises the cart count in
        // AppPreference to "1". Then the cart opens with this product listed and the order button
        // enabled.
        assertEquals("Item added to cart.", tapWithQty(pdp, "1", R.id.btn_buy_now))
        assertEquals("1", AppPreference.getInstance().cartCount)
        val cart = AppRunner.runUntil { it is UserCartActivity }
        shown("Cordless Drill Driver 12V")
        assertTrue(cart.findViewById<View>(R.id.btn_place_order).isEnabled)
    }

    /** Product to product (the page is singleTop: onNewIntent), then back reopens the product before. */
    @Test
    fun backFromAThirdProductReopensTheSecond() {
        val pdp = openFromHome("Cordless Drill Driver 12V")
        fun open(title: String, section: Int) {
            tap(title) { pdp.findViewById(section) }
            // The started intent is not carried back into pdp, so the test hands it to
            // callActivityOnNewIntent itself. The wait on the title keeps the next tap off a page
            // that is still loading.
            Instrumentation().callActivityOnNewIntent(pdp, started())
            StandInBackend.waitFor { text(R.id.product_title, pdp) == title }
        }
        open("Impact Drill 13mm 650W", R.id.view_customer_also_viewed)
        open("Rotary Hammer 26mm 800W", R.id.view_similar_products)
        pdp.onBackPressed()
        // Back after two hops must start the middle product, PT1011, not the first one, PT1001.
        assertEquals("PT1011", started().getStringExtra("PROD_ID"))
    }

    @Test
    fun addToCartChecksQuantity() {
        // The helmet's messages show a minimum of 5 and a step of 5, so the checks run in this
        // order: an empty quantity, 3 (below the minimum), 7 (not a multiple), and 10, which
        // passes both.
        val pdp = openFromHome("Safety Helmet with Ratchet (Yellow)")
        assertEquals("Please enter valid quantity...", tapWithQty(pdp, ""))
        assertEquals("Minimum order quantity is 5", tapWithQty(pdp, "3"))
        assertEquals("Please enter quantity in multiple of 5", tapWithQty(pdp, "7"))
        assertEquals("Item added to cart.", tapWithQty(pdp, "10"))
    }

    @Test
    fun productPageErrorViewRetries() {
        // The page is opened with backendDown set so the error view appears;
        // StandInBackend.start() runs again before Retry so the reload can reach the server.
        val pdp = openFromHome("Cordless Drill Driver 12V", backendDown = true)
        StandInBackend.waitFor { pdp.findViewById<View>(R.id.view_something_went_wrong).isShown }
        StandInBackend.start()
        AppRunner.withText("Retry")!!.performClick()
        StandInBackend.waitFor { pdp.findViewById<View>(R.id.content_view).isShown }
    }

    @Test
    fun pincodeAvailabilityOnProductPage() {
        val pdp = openFromHome("Cordless Drill Driver 12V")
        pdp.findViewById<View>(R.id.btn_check_pincode).performClick()
        shown("Enter your pincode")
        // The pincode 999999 is refused with a toast that names it; the check goes through
        // tapWithQty so that toast can be compared.
        assertEquals("We do not deliver to pincode 999999", run {
            pdp.findViewById<EditText>(R.id.edit_pincode).setText("999999")
            tapWithQty(pdp, "1", R.id.btn_check_pincode)
        })
        pdp.findViewById<EditText>(R.id.edit_pincode).setText("700001")
        pdp.findViewById<View>(R.id.btn_check_pincode).performClick()
        // For 700001 the reply fills the pincode card instead of showing a toast, and its COD line
        // reads "COD not available".
        StandInBackend.waitFor { pdp.findViewById<View>(R.id.card_pincode_details).isShown }
        assertEquals("COD not available", text(R.id.text_cod_msg))
    }

    @Test
    fun orderByCallOpensContactUsWithDialerAndEmail() {
        val pdp = openFromHome("Cordless Drill Driver 12V")
        // Order by call leads to ContactUsActivity. There the phone card starts a dial intent, and
        // the email card starts an intent whose subject is "Need Help".
        pdp.findViewById<View>(R.id.menu_order_by_call).performClick()
        val contact = AppRunner.runUntil { it is ContactUsActivity }
        contact.findViewById<View>(R.id.card_phone).performClick()
        assertEquals(Intent.ACTION_DIAL, started().action)
        contact.findViewById<View>(R.id.card_email).performClick()
        assertEquals("Need Help", started().getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun requestCallFromTheActionMenuChecksThenConfirms() {
        val pdp = openFromHome("Cordless Drill Driver 12V")
        pdp.findViewById<View>(R.id.menu_request_call).performClick()
        // The cast fails the test if the latest dialog is not a RequestCallbackDialog.
        val dialog = ShadowDialog.getLatestDialog() as RequestCallbackDialog
        fun field(id: Int) = dialog.findViewById<EditText>(id)
        val ok = { dialog.findViewById<View>(R.id.dialogRequestCallback_btnOK).performClick(); Unit }
        field(R.id.dialogRequestCallback_edtName).setText("Ravi Kumar")
        // The name is set directly, while email and phone go through toastAfter with ok as the
        // action. An email without "@" is refused; after a valid email, the phone step is accepted
        // and the dialog is no longer showing.
        assertEquals("Please enter valid email", toastAfter(field(R.id.dialogRequestCallback_edtEmailAddress), "ravi.example.com", ok))
        field(R.id.dialogRequestCallback_edtEmailAddress).setText("ravi@example.com")
        assertEquals("Your request has been received", toastAfter(field(R.id.dialogRequestCallback_edtPhone), "9876543210", ok))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun largeOrderQuoteChecksFieldsThenThanks() {
        val pdp = openFromHome("Cordless Drill Driver 12V")
        pdp.findViewById<View>(R.id.text_customised_order).performClick()
        val quote = AppRunner.runUntil { it is BulkQuoteActivity }
        val submit = { quote.findViewById<View>(R.id.btn_submit_req).performClick(); Unit }
        fun field(id: Int) = quote.findViewById<EditText>(id)
        // Each submit expects the message for the next missing or bad field, in this order: name,
        // email, email format, phone, pincode, then quantity. The first call passes no field and
        // runs submit on the empty form.
        assertEquals("Please enter your name", toastAfter(null, "", submit))
        assertEquals("Please enter your email", toastAfter(field(R.id.et_name), "Asha", submit))
        assertEquals("Please enter a valid email", toastAfter(field(R.id.et_email), "asha@", submit))
        assertEquals("Please enter a valid phone number", toastAfter(field(R.id.et_email), "asha@example.com", submit))
        assertEquals("Please enter a valid 6 digit pincode", toastAfter(field(R.id.et_phone), "9876543210", submit))
        // The quantity field already holds a value; it is kept so it can be restored after two
        // refused values, 1 and 99999999999.
        val minQty = field(R.id.text_product_qty).text.toString()
        field(R.id.text_product_qty).setText("1")
        assertEquals("Please enter a valid quantity", toastAfter(field(R.id.et_pin_code), "110020", submit))
        // An eleven-digit quantity is refused with the same message as 1, so both a too-small and
        // a very large value fail.
        assertEquals("Please enter a valid quantity", toastAfter(field(R.id.text_product_qty), "99999999999", submit))
        field(R.id.text_product_qty).setText(minQty)
        submit()
        // Only a ThankYouDialog that is showing ends the wait; as? turns any other latest dialog
        // into null instead of a cast failure.
        StandInBackend.waitFor { (ShadowDialog.getLatestDialog() as? ThankYouDialog)?.isShowing == true }
    }

    @Test
    fun shareAppFromTheMenu() {
        AppRunner.home().findViewById<View>(R.id.btn_menu).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Share App sits in the popup window that the menu button opens, so the text is searched
        // for in latestPopupWindow's content view.
        AppRunner.withText("Share App", app.latestPopupWindow.contentView)!!.performClick()
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share is wrapped in a chooser, and the inner ACTION_SEND intent is read from
        // EXTRA_INTENT. The suppression covers the untyped getParcelableExtra, which is deprecated
        // on newer Android APIs.
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(ContactDetails.SHARE_DETAILS.title, share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(ContactDetails.SHARE_DETAILS.message, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pricingAndOffersDialogsAndIbCashTab() {
        val pdp = openFromHome("Cordless Drill Driver 12V")
        pdp.findViewById<View>(R.id.btn_pricing_details).performClick()
        val pricing = ShadowDialog.getLatestDialog()
        // The pricing dialog shows the list price "₹4,200", apart from the "₹3,200" price shown on
        // the page.
        assertEquals("₹4,200", pricing.findViewById<TextView>(R.id.list_price).text.toString())
        pricing.findViewById<View>(R.id.btn_close).performClick()
        assertEquals("SAVE10", text(R.id.text_coupon_code))
        pdp.findViewById<View>(R.id.btn_ib_cash).performClick()
        // The IB cash text is filled after a reply, so the wait checks both that it is shown and
        // that it starts with "Cash back".
        StandInBackend.waitFor { pdp.findViewById<TextView>(R.id.text_ib_cash).run { isShown && text.startsWith("Cash back") } }
        pdp.findViewById<View>(R.id.btn_offers).performClick()
        pdp.findViewById<View>(R.id.text_view_offer).performClick()
        val offers = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.offers_list)
        // Exactly three offers must be bound. The second offer's terms link opens
        // LongTextActivity, which receives the terms in its "data" extra.
        StandInBackend.waitFor { offers.childCount == 3 }
        offers.getChildAt(1).findViewById<View>(R.id.coupon_tnc).performClick()
        val tnc = AppRunner.runUntil { it is LongTextActivity }
        assertEquals("Terms and Conditions", text(R.id.toolbar_title, tnc))
        assertTrue(tnc.intent.getStringExtra("data")!!.contains("Prepaid orders only"))
    }

    @Test
    fun imagesViewerDescriptionSpecsAndShare() {
        val pdp = openFromHome("Cordless Drill Driver 12V")
        val pages = pdp.findViewById<CarouselView>(R.id.carousel_view).containerViewPager
        // Two carousel pages are needed, with the first image already loaded, before the second
        // page is tapped; the viewer dialog must then open on index 1 with that image loaded.
        StandInBackend.waitFor { pages.childCount == 2 && (pages.getChildAt(0) as ImageView).drawable != null }
        pages.getChildAt(1).performClick()
        val viewer = AppRunner.find(ShadowDialog.getLatestDialog().window!!.decorView) { it is ViewPager } as ViewPager
        StandInBackend.waitFor { viewer.currentItem == 1 && (viewer.getChildAt(1) as? ImageView)?.drawable != null }
        pdp.findViewById<View>(R.id.btn_product_description).performClick()
        val description = AppRunner.runUntil { it is LongTextActivity }
        assertEquals("Compact 12V drill driver with two speeds and a keyless chuck.", text(R.id.text, description))
        pdp.findViewById<View>(R.id.btn_product_specifications).performClick()
        val specs = AppRunner.runUntil { it is KeyValueListActivity }
        // The specification value "12 V" is searched for in KeyValueListActivity's window.
        shown("12 V", specs.window.decorView)
        pdp.findViewById<View>(R.id.share_fab).performClick()
        @Suppress("DEPRECATION") val share = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with the product path for PT1001.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/product/PT1001"))
    }

    @Test
    fun addToCartFromTierAndSellerAndOutOfStock() {
        val pdp = openFromHome("Cordless Drill Driver 12V")
        val root = pdp.window.decorView
        // Minus at quantity 1 raises the minimum-quantity toast, and the quantity stays "1".
        assertEquals("Minimum order Quantity is 1", toastAfter(null, "") { pdp.findViewById<View>(R.id.menu_minus).performClick() })
        assertEquals("1", text(R.id.text_product_qty))
        pdp.findViewById<View>(R.id.btn_bulk_discounts).performClick()
        // The bulk discounts and supplier sections change the page in place, so the main looper is
        // idled before their rows are looked up.
        ShadowLooper.idleMainLooper()
        assertTrue(AppRunner.withText("5-9", root) != null)
        (AppRunner.withText("10+", root)!!.parent as View).performClick()
        assertEquals("10", text(R.id.text_product_qty))
        assertEquals("Item added to cart.", toastAfter(null, "") { pdp.findViewById<View>(R.id.btn_add_to_cart).performClick() })
        pdp.findViewById<View>(R.id.btn_supplier_info).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(AppRunner.withText("Metro Tools Pvt Ltd", root) != null)
        // Each seller row sits two levels above its name text and has its own add-to-cart button.
        // After this second add, the cart badge must read "2".
        val seller = AppRunner.withText("Western Supply Co", root)!!.parent.parent as View
        assertEquals("Item added to cart.", toastAfter(null, "") { seller.findViewById<View>(R.id.btn_add_to_cart).performClick() })
        StandInBackend.waitFor { pdp.findViewById<TextView>(R.id.tv_no_of_products).run { isShown && text.toString() == "2" } }
        // The search starts from the home screen and leads to a product list. The rotary hammer's
        // page then shows the out-of-stock tag, and add to cart there shows a message instead of
        // adding the item.
        AppRunner.home().findViewById<View>(R.id.et_search).performClick()
        val field = AppRunner.runUntil { it is IBSearchActivity }.findViewById<EditText>(R.id.edit_search)
        field.setText("Rotary Hammer")
        enter(field)
        AppRunner.runUntil { it is ProductListActivity }
        tap("Rotary Hammer 26mm 800W")
        val outOfStock = AppRunner.runUntil { it is PDPActivity }
        StandInBackend.waitFor { outOfStock.findViewById<View>(R.id.out_of_stock_tag).isShown }
        outOfStock.findViewById<View>(R.id.btn_add_to_cart).performClick()
        shown("Product is out of stock cannot add to cart.")
    }
}
