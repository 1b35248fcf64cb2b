/*
 * Holds one product from a search response as a Parcelable data class, so it can be passed between
 * Android components. Its helpers turn price values into rounded, locale-grouped whole-number
 * strings and turn the thumbnail URL into a medium image URL.
 */
package braronix.com.braronix.network.latest.models.search

import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property to the Parcel, so each field type must be one it can
 * serialize.
 */
@Parcelize
data class ModelSearchProduct(
    val attributes: Attributes,
    val bim: Int,
    val brand: ModelBrand,
    val brand_id: String,
    val buy_in_multiple_i: Int,
    val cat: Cat,
    val channels: List<String>,
    val cluster: Cluster,
    val discount_category: String,
    val excise: Int,
    val f_brand_1184_l: String,
    val imageUrl: String?,
    val has_content: Boolean,
    val has_image: Boolean,
    val hide_category: Boolean,
    val id: Int,
    val image: Image?,
    val images_new: String,
    val invalid: Boolean,
    val is_quote_only: Boolean,
    val keywords: String,
    val list_price: Int,
    val magnitudeOfUom: String,
    val min_qty_i: Int,
    val moq: Int,
    val moq_label: String,
    val popularity: Int,
    val powerBrand: Boolean,
    val price: ModelPrice,
    val price_label: String,
    val product_name: String,
    val promo_badge: String,
    val promos: List<String>? = null,
    val qpp: String,
    val quantity_per_pack_i: Int,
    val score: Int,
    val selling_unit: String,
    val sku: String,
    val sop_with_tep: Int,
    val status: String,
    val stock_status: String,
    val striked_off_price: Double,
    val tax: Int,
    val selling_desc_label:String?,
    val tax_inclusive_price: Int,
    val timestamp: List<Int>,
    val title: String,
    val uom: String?,
    val url: String
) : Parcelable {
    fun getFormattedStrikedPrice(): String {
        // Rounds price.price to the nearest integer, then groups digits for the device locale,
        // e.g. 1234.5 becomes "1,235"; a NaN value makes roundToInt throw.
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(price.price.roundToInt())
    }

    fun getFormattedPrice(): String {
        // Uses the same rounding and grouping on the tax-exclusive amount, so 1234.5 shows as
        // "1,235" in English and "1.235" in German.
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(price.taxExclusivePrice.roundToInt())
    }

    // Swaps the thumbnail path for the medium-sized image path
    fun getFormattedImageUrl(): String? {
        // A null imageUrl gives null; every match is replaced, and a URL without the substring
        // comes back unchanged.
        return imageUrl?.replace("products_mini","products_medium")
    }
}
