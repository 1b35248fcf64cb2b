/*
 * Shows the items of a UserCartResponse as cart rows in a RecyclerView, taking them from
 * cart_info_dto when that list is non-empty and from payment_dto otherwise. getItemCount and
 * onBindViewHolder make the same choice, so each position indexes the same list. Each bind fills
 * the row's stock, price, discount and shipping views, then attaches listeners that log an
 * analytics event and pass the user's action to onClick. In every call the first argument is -1,
 * then a list holding the source view, then a payload. The open or closed state of each row's
 * price breakup lives in mExpandedItems, keyed by position, and is reapplied on every bind.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.dialogs.ConfirmationDialog
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.extensions.endEditing
import braronix.com.braronix.extensions.toEditable
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.widgets.IBImageView
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * isReviewCart picks the review-cart analytics events and reads their item from payment_dto;
 * otherwise the cart events read it from cart_info_dto. A null mData gives an empty list, because
 * getItemCount then returns 0.
 */
class UserCartAdapter(
    private var isReviewCart: Boolean = false,
    private val mData: UserCartResponse?,
    private val mContext: Context,
    private val onClick: ((Int, ArrayList<View>, Any?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the positions whose price breakup is open, so a recycled holder can restore it.
     * Entries are row indexes, not item identities.
     */
    private val mExpandedItems = ArrayList<Int>()

    /**
     * Most views are read with safe calls when bound. productContainer has a non-null declared
     * type, so the inflated layout must contain product_container or construction throws.
     */
    private inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val itemTitle = v.findViewById<AppCompatTextView>(R.id.item_title)
        val itemImage = v.findViewById<IBImageView>(R.id.item_image)
        val availabilityMessage = v.findViewById<AppCompatTextView>(R.id.availability_msg)
        val outOfStockTag = v.findViewById<AppCompatTextView>(R.id.oss_tag)
        val imagePowerBrand = v.findViewById<IBImageView>(R.id.img_power_brand)
        val itemFeatureOne = v.findViewById<AppCompatTextView>(R.id.text_feature_one)
        val itemPriceWithGST = v.findViewById<AppCompatTextView>(R.id.text_item_price)
        val pricingContainer = v.findViewById<ConstraintLayout>(R.id.pricing_container)
        val priceTab = v.findViewById<ConstraintLayout>(R.id.price_tab)
        val dropButton = v.findViewById<AppCompatImageView>(R.id.img_drop_arrow)
        val textPriceValue = v.findViewById<AppCompatTextView>(R.id.text_price_value)
        val textGstValue = v.findViewById<AppCompatTextView>(R.id.text_gst_value)
        val textFinalPrice = v.findViewById<AppCompatTextView>(R.id.text_final_price_value)
        val textFreeShipping = v.findViewById<HtmlTextView>(R.id.text_free_shipping)
        val iconFreeShipping = v.findViewById<AppCompatImageView>(R.id.ic_delivery)
        val textGSTKey = v.findViewById<AppCompatTextView>(R.id.text_gst_key)
        val btnIncreaseQty = v.findViewById<AppCompatImageButton>(R.id.btn_inc_qty)
        val btnDecreaseQty = v.findViewById<AppCompatImageButton>(R.id.btn_dec_qty)
        val textProductQty = v.findViewById<AppCompatEditText>(R.id.text_product_qty)
        val btnDelete = v.findViewById<AppCompatImageButton>(R.id.btn_delete)
        val productContainer: ConstraintLayout = v.findViewById(R.id.product_container)
        val textSoldBy = v.findViewById<AppCompatTextView>(R.id.text_sold_by)
        val clPromotionalDiscount = v.findViewById<ConstraintLayout>(R.id.clPromotionalDiscount)
        val promotionalDiscountValue = v.findViewById<AppCompatTextView>(R.id.text_promotional_discount_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_cart_item, parent, false)
        return ViewHolder(v)
    }

    /**
     * An empty or missing cart_info_dto list falls through to payment_dto. For example, 0 cart
     * items and 3 payment items give 3, and both lists null give 0.
     */
    override fun getItemCount(): Int {
        return if (mData?.data?.cart_info_dto?.cart_items.orEmpty()
                .isNotEmpty()
        ) mData?.data?.cart_info_dto?.cart_items?.size ?: 0 else mData?.data?.payment_dto?.cart_items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Mirrors the list choice in getItemCount, so position is always within the list the count
        // came from.
        val item =
            if (mData?.data?.cart_info_dto?.cart_items.orEmpty()
                    .isNotEmpty()
            ) mData?.data?.cart_info_dto?.cart_items?.get(
                position
            ) else mData?.data?.payment_dto?.cart_items?.get(
                position
            )
        val taxAmount = item?.getFormattedTaxAmount()
        val taxPercent = item?.tax_percentage

        if (holder is ViewHolder) {
            // The availability message is hidden only for an available item; a null item counts as
            // unavailable.
            if (item != null && item.is_available) {
                holder.availabilityMessage?.visibility = GONE
            } else {
                var infoMessage = ""
                if (item != null && item.is_oos) {
                    infoMessage = "Item out of stock."
                }
                holder.availabilityMessage?.visibility = VISIBLE
                // The reasons are appended only when the reason is a List. joinToString separates with
                // ", ", so an out-of-stock item with reasons A and B reads "Item out of stock. A,
                // B". Without out-of-stock the text starts with a space.
                holder.availabilityMessage?.text = infoMessage
                if (item?.not_available_reason != null && item.not_available_reason is List<*>) {
                    holder.availabilityMessage?.text =
                        infoMessage + " " + item.not_available_reason.joinToString()
                }
            }
            // The out-of-stock tag depends only on is_oos, separately from the message above, so
            // an available item can still show the tag.
            if (item != null && item.is_oos) {
                holder.outOfStockTag?.visibility = VISIBLE
            } else {
                holder.outOfStockTag?.visibility = GONE
            }

            holder.itemTitle?.text = item?.item_title
            holder.itemImage?.setImage(
                item?.product?.images?.firstOrNull()?.large,
                mContext.getString(R.string.url_product_not_found)
            )
            holder.imagePowerBrand?.visibility =
                if (item?.product?.power_brand!!) VISIBLE else GONE
            holder.imagePowerBrand?.setImage(mContext.getString(R.string.url_powerbrand))

            // text_item_feature is filled with a label and a value and then parsed as legacy-mode
            // HTML. The seller line below uses the same template.
            holder.itemFeatureOne?.text = HtmlCompat.fromHtml(
                String.format(
                    mContext.getString(R.string.text_item_feature),
                    "Sub Brand",
                    item?.product!!.brand_name
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // isNullOrEmpty on a null item is true, so the sold-by line is hidden both for a
            // missing item and for an empty seller name.
            if (item?.seller_name.isNullOrEmpty()) {
                holder.textSoldBy?.visibility = GONE
            } else {
                holder.textSoldBy?.visibility = VISIBLE
                holder.textSoldBy?.text = HtmlCompat.fromHtml(
                    String.format(
                        mContext.getString(R.string.text_item_feature),
                        "Sold By",
                        item?.seller_name
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            holder.textProductQty.text = item?.quantity.toString().toEditable()
            // The tax-inclusive, tax-exclusive, tax and total amounts all go through the
            // price_text template. Only their formatting comes from the item's getters.
            holder.textFinalPrice?.text =
                String.format(mContext.getString(R.string.price_text), item?.getFormattedTaxInclusivePrice())
            holder.textPriceValue?.text = String.format(mContext.getString(R.string.price_text), item?.getFormattedTaxExclusivePrice())
            holder.textGstValue?.text = String.format(mContext.getString(R.string.price_text), taxAmount)
            holder.itemPriceWithGST?.text = String.format(mContext.getString(R.string.price_text), item?.getFormattedTotal())
            // Builds the tax label straight from tax_percentage. For example, 18 gives "GST@18%".
            holder.textGSTKey?.text = "GST@${taxPercent}%"

            // The discount row appears only for a positive promo_discount; null, zero and negative
            // values hide it. The value is rounded to an Int and grouped for the default locale,
            // so 1234.6 becomes 1235 and shows as "1,235" under an English locale, inside
            // minus_price_text.
            if (item?.promo_discount != null) {
                if (item.promo_discount!! > 0) {
                    holder.clPromotionalDiscount?.visibility = VISIBLE
                    holder.promotionalDiscountValue?.text =
                        String.format(
                            mContext.getString(R.string.minus_price_text),
                            NumberFormat.getNumberInstance(Locale.getDefault())
                                .format(item.promo_discount!!.roundToInt())
                        )
                } else {
                    holder.clPromotionalDiscount?.visibility = GONE
                }
            } else {
                holder.clPromotionalDiscount?.visibility = GONE
            }

            // Shipping Tab
            val pincode = mData?.data?.pincode_info?.pincode
            // The shipping line depends on the response's pincode, not on the item. It shows only
            // when a pincode is present, using the item's shipping_msg_data in
            // free_shipping_cart_msg, or the generic free-shipping text if that is null.
            if (pincode.isNullOrEmpty()) {
                holder.textFreeShipping?.visibility = GONE
                holder.iconFreeShipping?.visibility = GONE
            } else {
                holder.textFreeShipping?.visibility = VISIBLE
                holder.iconFreeShipping?.visibility = VISIBLE

                val freeShippingText = if (item?.shipping_msg_data != null) {
                    String.format(
                        mContext.getString(R.string.free_shipping_cart_msg),
                        item.shipping_msg_data
                    )
                } else {
                    mContext.getString(R.string.text_free_shipping_available)
                }
                holder.textFreeShipping?.setHtml(freeShippingText)
            }

            // Price Breakup Expansion
            holder.priceTab?.setOnClickListener {
                if (holder.pricingContainer?.visibility == VISIBLE) {
                    holder.pricingContainer?.visibility = GONE
                    mExpandedItems.remove(position)
                    holder.dropButton?.animate()?.rotation(0f)?.start()
                } else {
                    holder.pricingContainer?.visibility = VISIBLE
                    mExpandedItems.add(position)
                    holder.dropButton?.animate()?.rotation(180f)?.start()
                }
            }

            // Sets the state without animation, because a recycled holder still carries the
            // visibility and rotation of the row it showed before.
            if (mExpandedItems.contains(position)) {
                holder.pricingContainer?.visibility = VISIBLE
                holder.dropButton?.rotation = 180f
            } else {
                holder.pricingContainer?.visibility = GONE
                holder.dropButton?.rotation = 0f
            }

            // Increase and decrease send the same position payload. The receiver can tell them
            // apart only by the button view passed in the list.
            holder.btnIncreaseQty?.setOnClickListener {
                if (isReviewCart) {
                    AnalyticsHelper.getInstance()?.clickEvents?.actionReviewCartIncreaseItem(mData?.data?.payment_dto?.cart_items?.get(position))
                } else {
                    AnalyticsHelper.getInstance()?.clickEvents?.actionCartIncreaseItem(mData?.data?.cart_info_dto?.cart_items?.get(position))
                }
                onClick?.invoke(-1, arrayListOf(it), position)
            }
            holder.btnDecreaseQty?.setOnClickListener {
                if (isReviewCart) {
                    AnalyticsHelper.getInstance()?.clickEvents?.actionReviewCartDecreaseItem(mData?.data?.payment_dto?.cart_items?.get(position))
                } else {
                    AnalyticsHelper.getInstance()?.clickEvents?.actionCartDecreaseItem(mData?.data?.cart_info_dto?.cart_items?.get(position))
                }
                onClick?.invoke(-1, arrayListOf(it), position)
            }
            // Removal is logged and forwarded only from the dialog's confirm handler. Inside it,
            // it still refers to the delete button, and dismissing the dialog does nothing
            // further.
            holder.btnDelete?.setOnClickListener {
                openDeleteConfirmationDialog { _ ->
                    if (isReviewCart) {
                        AnalyticsHelper.getInstance()?.clickEvents?.actionReviewCartRemoveItem(mData?.data?.payment_dto?.cart_items?.get(position))
                    } else {
                        AnalyticsHelper.getInstance()?.clickEvents?.actionCartRemoveItem(mData?.data?.cart_info_dto?.cart_items?.get(position))
                    }
                    onClick?.invoke(-1, arrayListOf(it), position)
                }
            }

            // endEditing runs for every editor action, but only IME_ACTION_DONE is handled. Any
            // other action returns false, so the default handling still runs.
            holder.textProductQty.setOnEditorActionListener { _, actionId, _ ->
                holder.textProductQty.endEditing(mContext)
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Any text that parses as an Int passes, including "0" and "-5". The payload
                    // is Pair(text, position) rather than a bare position, so the receiver can
                    // read the typed quantity.
                    if (!holder.textProductQty.text.isNullOrEmpty() && holder.textProductQty.text.toString()
                            .toIntOrNull() != null
                    ) {
                        if (isReviewCart) {
                            AnalyticsHelper.getInstance()?.clickEvents?.actionReviewCartQtyChange(
                                mData?.data?.payment_dto?.cart_items?.get(
                                    position
                                ), holder.textProductQty.text.toString().toInt()
                            )
                        } else {
                            AnalyticsHelper.getInstance()?.clickEvents?.actionCartQtyChange(
                                mData?.data?.cart_info_dto?.cart_items?.get(
                                    position
                                ), holder.textProductQty.text.toString().toInt()
                            )
                        }

                        onClick?.invoke(
                            -1,
                            arrayListOf(holder.textProductQty),
                            Pair(holder.textProductQty.text.toString(), position)
                        )
                        return@setOnEditorActionListener true
                    }
                    // Text such as "abc" only shows a toast. The action is still consumed and the
                    // field keeps the typed text.
                    AlertUtils.showToast(mContext, "Invalid Quantity")
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            // An out-of-stock row is disabled and its click listener cleared. Without this, a
            // recycled holder would keep the listener from an in-stock row. Otherwise the whole
            // item object is the payload, not its position.
            if (item?.is_oos == true) {
                holder.productContainer.isEnabled = false
                holder.productContainer.setOnClickListener(null)
            } else {
                holder.productContainer.isEnabled = true
                holder.productContainer.setOnClickListener {
                    onClick?.invoke(-1, arrayListOf(it), item)
                }
            }
        }
    }

    /**
     * Opens a confirmation dialog titled "Delete" that uses the remove_cart_item_warning text and
     * slides in from the bottom. On confirm it dismisses itself before invoking didConfirm, which
     * is only ever called with true.
     */
    private fun openDeleteConfirmationDialog(didConfirm: (Boolean) -> Unit) {
        val subline = mContext.getString(R.string.remove_cart_item_warning)
        val dialog = ConfirmationDialog(
            mContext,
            "Delete", subline, null, R.style.full_dialog, null
        )
        dialog.setDidConfirm {
            dialog.dismiss()
            didConfirm.invoke(true)
        }
        dialog.show(DialogAnimation.BOTTOM_TO_TOP)
    }
}
