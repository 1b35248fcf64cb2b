/*
 * Binds one product card to whichever of four product model types it is handed, choosing the
 * fields by the item's runtime type. setData first resolves the shared format strings. A null item
 * then shows the mock placeholder and stops. Any other item hides the placeholder, wires the card
 * click to hand the item back, and fills the title, subtitle, prices, discount badge and image
 * from the matching branch. Each branch sets only some views' visibility, so the views it leaves
 * alone keep whatever an earlier bind gave them.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import braronix.com.braronix.R
import braronix.com.braronix.extensions.strikeText
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.RecommendedProductsBean
import braronix.com.braronix.network.deprecated.response.Category.CompatibleProduct
import braronix.com.braronix.network.deprecated.response.Category.Products
import braronix.com.braronix.network.latest.models.search.ModelSearchProduct
import braronix.com.braronix.widgets.IBImageView
import braronix.com.braronix.widgets.MockPlaceHolder

class ProductViewHolder(mView: View) : BaseViewHolder(mView) {
    private val TAG = CarouselViewHolder::class.java.simpleName!!
    private val mCardView: CardView = mView.findViewById(R.id.card_view) as CardView
    private val productImage: IBImageView = mView.findViewById(R.id.product_image) as IBImageView
    private val productTitle: TextView = mView.findViewById(R.id.title) as TextView
    private val productSubTitle: TextView = mView.findViewById(R.id.sub_title) as TextView
    private val mSalePrice: TextView = mView.findViewById(R.id.actual_text) as TextView
    private val mStrikedPrice: AppCompatTextView = mView.findViewById(R.id.strike_price) as AppCompatTextView
    private val mDiscountAmount: TextView = mView.findViewById(R.id.discount_amount) as TextView
    /**
     * These four views are looked up without a cast and held as nullable, so a layout that lacks
     * these ids still binds; every later use goes through a safe call.
     */
    private val mMockGrid: MockPlaceHolder? = mView.findViewById(R.id.mock_grid)
    private val mTextQtyType: AppCompatTextView? = mView.findViewById(R.id.text_qty)
    private val mTextSellingDescLabel: AppCompatTextView? = mView.findViewById(R.id.selling_dec_label)
    private val mImagePowerBrand: IBImageView? = mView.findViewById(R.id.img_power_brand)


    override fun setData(index: Int, data: Any?, context: Context, onClick: (index: Int?, view: ArrayList<View>?, data: Any?) -> Unit) {
        super.setData(index, data, context, onClick)
        val strikeText = context.getString(R.string.strike_text)
        val discountText = context.getString(R.string.percent_discount)
        val priceText = context.getString(R.string.price_text)

        // Applies the strikeText extension to the strike price view on every bind, before any
        // branch sets its text.
        mStrikedPrice.strikeText()

        val placeHolder = context.getString(R.string.url_product_not_found)
        // For a null item only the mock grid and the click listener change, and the method returns
        // before any other view is touched.
        if (data == null) {
            mMockGrid?.visibility = View.VISIBLE
            mCardView.setOnClickListener(null)
            return
        } else {
            mMockGrid?.visibility = View.GONE
        }
        // The callback always receives index 0 and a null view list, whatever index was passed in;
        // only the bound item varies.
        mCardView.setOnClickListener { onClick(0, null, data) }


        if (data is ModelSearchProduct) {
            productSubTitle.text = data.brand.name.capitalize()
            mStrikedPrice.text = String.format(strikeText, data.getFormattedStrikedPrice())
            mSalePrice.text = String.format(priceText, data.getFormattedPrice())
            // Only an exact 0.0 discount hides the badge; this branch never changes the strike
            // price's visibility.
            if (data.price.discount == 0.0) {
                mDiscountAmount.visibility = View.GONE
            } else {
                mDiscountAmount.visibility = View.VISIBLE
                // The discount is floored before formatting, so 12.7 becomes 12 and is put into
                // the percent_discount format string.
                mDiscountAmount.text = String.format(discountText, Math.floor(data.price.discount.toDouble()).toInt())
            }
            productImage.setImage(data.getFormattedImageUrl(), placeHolder)
            productTitle.text = data.title
            mTextSellingDescLabel?.text = data.selling_desc_label

            // Show the unit of measure when present, otherwise the selling description label if any
            if (!data.uom.isNullOrEmpty()) {
                mTextQtyType?.visibility = View.VISIBLE
                mTextSellingDescLabel?.visibility = View.INVISIBLE
            } else if (!data.uom.isNullOrEmpty() || !data.selling_desc_label.isNullOrEmpty()) {
                mTextQtyType?.visibility = View.GONE
                mTextSellingDescLabel?.visibility = View.VISIBLE
            } else {
                mTextQtyType?.visibility = View.GONE
                mTextSellingDescLabel?.visibility = View.GONE
            }

            // With uom "kg" the text becomes "/ kg"; with no uom it falls back to the label's
            // toString, even when that view is hidden.
            mTextQtyType?.text = if (!data.uom.isNullOrEmpty()) "/ " + data.uom else data.selling_desc_label.toString()

            mImagePowerBrand?.visibility = if (data.powerBrand) View.VISIBLE else View.GONE


        } else if (data is Products) {
            productSubTitle.text = data.supplier?.name
            mSalePrice.text = String.format(priceText, data.formattedPrice)
            mStrikedPrice.text = String.format(strikeText, data.formattedStrikedPrice)
            // The strike price uses INVISIBLE rather than GONE, so it keeps its space in the
            // layout while the badge collapses.
            if (data.discount_in_percentage == 0F) {
                mStrikedPrice.visibility = View.INVISIBLE
                mDiscountAmount.visibility = View.GONE
            } else {
                mStrikedPrice.visibility = View.VISIBLE
                mDiscountAmount.visibility = View.VISIBLE
                mDiscountAmount.text = String.format(discountText, Math.floor(data.discount_in_percentage.toDouble()).toInt())
            }

            mTextSellingDescLabel?.visibility = View.GONE

            productImage.setImage(data.image, placeHolder)
            productTitle.text = data.title
            mTextQtyType?.text = "/ " + data.uom
        } else if (data is RecommendedProductsBean) {
            productSubTitle.text = data.brand
            mStrikedPrice.text = String.format(strikeText, data.getFormattedStrikedPrice())
            mSalePrice.text = String.format(priceText, data.getFormattedPrice())

            // A zero or missing discount hides the badge and the strike price.
            if (data.pricing == null || data.pricing?.discount == 0.0) {
                mDiscountAmount.visibility = View.GONE
                mStrikedPrice.visibility = View.INVISIBLE
            } else {
                mDiscountAmount.visibility = View.VISIBLE
                mStrikedPrice.visibility = View.VISIBLE
                mDiscountAmount.text = String.format(discountText, Math.floor(data.pricing!!.discount.toDouble()).toInt())
            }
            productImage.setImage(data.imagesNew, placeHolder)
            productTitle.text = data.title

            mTextSellingDescLabel?.visibility = View.GONE
        } else if (data is CompatibleProduct) {
            // The price is passed to price_text unformatted, and the strike price and discount
            // views are left as they were.
            productSubTitle.text = data.brand.name
            mSalePrice.text = String.format(priceText, data.price)
            productImage.setImage(data.imageUrl, placeHolder)
            productTitle.text = data.title

            mTextSellingDescLabel?.visibility = View.GONE
        } else {
            // An unrecognised item type only resets the image to the placeholder; its text fields
            // keep their previous values.
            productImage.setImage(null, placeHolder)
        }
    }


}
