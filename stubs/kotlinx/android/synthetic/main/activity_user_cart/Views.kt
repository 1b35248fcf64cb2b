// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout activity_user_cart that UserCartActivity reads,
// each found outside the rows of its lists.
package kotlinx.android.synthetic.main.activity_user_cart

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import kotlinx.android.synthetic.layoutView
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Each accessor here walks the window's view tree again on every read and never looks inside a
 * RecyclerView's rows. The plugin's accessors differ: they cache each view per activity after one
 * findViewById, and that search does go into rows. A RecyclerView such as cart_items_list is still
 * found here by its own id.
 */
val Activity.btn_check_pincode: AppCompatButton get() = layoutView(R.id.btn_check_pincode)
val Activity.btn_place_order: AppCompatButton get() = layoutView(R.id.btn_place_order)
val Activity.btn_retry: AppCompatButton get() = layoutView(R.id.btn_retry)
val Activity.btn_update_coupon_code: AppCompatImageButton get() = layoutView(R.id.btn_update_coupon_code)
val Activity.cart_items_list: RecyclerView get() = layoutView(R.id.cart_items_list)
val Activity.clCouponDiscount: ConstraintLayout get() = layoutView(R.id.clCouponDiscount)
val Activity.edit_coupon_code: AppCompatEditText get() = layoutView(R.id.edit_coupon_code)
val Activity.edit_pincode: AppCompatEditText get() = layoutView(R.id.edit_pincode)
val Activity.pricing_container: ConstraintLayout get() = layoutView(R.id.pricing_container)
val Activity.progress_bar: ProgressBar get() = layoutView(R.id.progress_bar)
val Activity.scroll_view: NestedScrollView get() = layoutView(R.id.scroll_view)
val Activity.text_cart_subtotal: AppCompatTextView get() = layoutView(R.id.text_cart_subtotal)
val Activity.text_cart_terms: HtmlTextView get() = layoutView(R.id.text_cart_terms)
val Activity.text_coupon_applied: HtmlTextView get() = layoutView(R.id.text_coupon_applied)
val Activity.text_discount_msg: AppCompatTextView get() = layoutView(R.id.text_discount_msg)
val Activity.text_error_message: AppCompatTextView get() = layoutView(R.id.text_error_message)
val Activity.text_final_price_value: AppCompatTextView get() = layoutView(R.id.text_final_price_value)
val Activity.text_invalid_promocode: AppCompatTextView get() = layoutView(R.id.text_invalid_promocode)
val Activity.text_pincode_error: AppCompatTextView get() = layoutView(R.id.text_pincode_error)
val Activity.text_shipping_value: AppCompatTextView get() = layoutView(R.id.text_shipping_value)
val Activity.text_subtotal_value: AppCompatTextView get() = layoutView(R.id.text_subtotal_value)
val Activity.toolbar_price: AppCompatTextView get() = layoutView(R.id.toolbar_price)
val Activity.tvCouponDiscountValue: AppCompatTextView get() = layoutView(R.id.tvCouponDiscountValue)
val Activity.view_available_offers: LinearLayout get() = layoutView(R.id.view_available_offers)
val Activity.view_cart_subtotal: LinearLayout get() = layoutView(R.id.view_cart_subtotal)
val Activity.view_coupon_applied: ConstraintLayout get() = layoutView(R.id.view_coupon_applied)
val Activity.view_no_items: LinearLayout get() = layoutView(R.id.view_no_items)
val Activity.view_pincode_check: LinearLayout get() = layoutView(R.id.view_pincode_check)
val Activity.view_something_went_wrong: LinearLayout get() = layoutView(R.id.view_something_went_wrong)
val Activity.view_subtotal: LinearLayout get() = layoutView(R.id.view_subtotal)
