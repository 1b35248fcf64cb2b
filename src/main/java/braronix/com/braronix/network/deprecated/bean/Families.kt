/*
 * Holds one product family record that can be sent between Android components as a Parcelable, and
 * adds two read-only display strings that show prices as rounded whole numbers with the device
 * locale's digit grouping. Every field except price defaults to null or zero, but price has no
 * default, so callers must pass it, even as null.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Parcelize generates the parcel code from the constructor properties only, so the computed
 * getters below are not written to the parcel.
 */
@Parcelize
data class Families(
    var min_qty_i: String? = null,
    var model: String? = null,
    var f_10375_s: String? = null,
    var pricing_maintained: String? = null,
    var has_image: String? = null,
    var quantity_per_pack_i: String? = null,
    var product_name: String? = null,
    var family_id: String? = null,
    var score: String? = null,
    var f_10376_s: String? = null,
    var id: String? = null,
    var timestamp: ArrayList<String>? = null,
    var title: String? = null,
    var leaf_category_id: String? = null,
    var description: String? = null,
    var f_10374_s: String? = null,
    var list_price: Double = 0.00,
    var filter_features: ArrayList<String>? = null,
    var popularity: String? = null,
    var leaf_category_image: String? = null,
    var keywords: String? = null,
    var _version_: String? = null,
    var excise: String? = null,
    var buy_in_multiple_i: String? = null,
    var status: String? = null,
    var parent_category: String? = null,
    var brand_id: String? = null,
    var category_id: ArrayList<String>? = null,
    var has_content: String? = null,
    var product_type: String? = null,
    var f_brand_2730_l: String? = null,
    var sku: String? = null,
    var url: String? = null,
    var discount: String? = null,
    var leaf_category: String? = null,
    var category: ArrayList<String>? = null,
    var hide_category: String? = null,
    var leaf_category_sort_order_pi: String? = null,
    var price: ModelPrice?,
    var tax: String? = null,
    var images: ArrayList<String>? = null,
    var image: Images? = null,
    var brand: ModelBrand? = null,
    var stock_status: String? = null,
    var parent_category_id: String? = null,
    var family_min_price: String? = null,
    var family_max_price: String? = null
) : Parcelable {

    // Rounds on each read, so 1234.5 becomes 1235 and then "1,235" in a US locale; a NaN
    // list_price makes roundToInt throw.
    val list_price_2: String
        get() = NumberFormat.getNumberInstance(Locale.getDefault())
            .format(list_price.roundToInt())

    // Returns an empty string instead of failing when price or its taxExclusivePrice is null.
    val price_2: String
        get() = price?.taxExclusivePrice?.let { NumberFormat.getNumberInstance(Locale.getDefault())
            .format(it.roundToInt()) } ?: ""
}
