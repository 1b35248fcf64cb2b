/*
 * Holds one product's detail data parsed from the JSON keys named in the annotations, plus a
 * caller-set currentQuantity that drives every derived display value. The price getters look for
 * the bulk_price tier that covers currentQuantity. They format that tier's figures multiplied by
 * the quantity, and fall back to the product's own price fields when no tier matches. The object
 * is also Parcelable: writeToParcel and the Parcel constructor must write and read fields in
 * exactly the same order, with an int flag of 1 or 0 before most nullable numbers, objects and
 * lists.
 */
package braronix.com.braronix.network.deprecated.bean.beanProductDetail

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import braronix.com.braronix.models.vendor.VendorData
import braronix.com.braronix.network.deprecated.bean.Items
import braronix.com.braronix.network.latest.models.pdp.ChildSkuInfo
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * currentQuantity has no JSON key and must be set by the caller before the formatted getters are
 * read, since each of them multiplies by it; at 0 every formatted total comes out as "0".
 */
data class ProductDetailBean(

    var currentQuantity:Int = 0,

    @Expose
    @SerializedName("title")
    var title: String,

    @Expose
    @SerializedName("description")
    var description: String? = null,

    @Expose
    @SerializedName("magnitude_of_uom")
    var magnitudeOfUom: Int? = null,

    @Expose
    @SerializedName("sku")
    var sku: String,

    @Expose
    @SerializedName("stock_status")
    var stockStatus: String? = null,

    @Expose
    @SerializedName("striked_off_price")
    var strikedOffPrice: Double = 0.0,

    @Expose
    @SerializedName("status")
    var status: String? = null,

    @Expose
    @SerializedName("warranty")
    var warranty: Int = 0,

    @Expose
    @SerializedName("tax_in_percentage")
    var gstInPercentage: String? = null,

    @Expose
    @SerializedName("min_qty")
    var minQty: Int = 0,

    @Expose
    @SerializedName("buy_in_multiple_of")
    var buyInMultipleOf: Int = 0,

    @Expose
    @SerializedName("quantity_per_pack")
    var quantityPerPack: Int = 0,

    @Expose
    @SerializedName("list_price")
    var listPrice: Double? = null,

    @Expose
    @SerializedName("sale_price")
    var salePrice: Double? = null,

    @Expose
    @SerializedName("discount_in_percentage")
    var discountInPercentage: Double? = null,

    @Expose
    @SerializedName("tax")
    var tax: Double? = null,

    @Expose
    @SerializedName("price_per_piece")
    var pricePerPiece: Double = 0.0,

    @Expose
    @SerializedName("image_mini")
    var imageMini: String? = null,

    @Expose
    @SerializedName("image")
    var image: String? = null,

    @Expose
    @SerializedName("image_small")
    var imageSmall: String? = null,

    @Expose
    @SerializedName("image_micro")
    var imageMicro: String? = null,

    @Expose
    @SerializedName("images")
    var images: ArrayList<Image> = ArrayList<Image>(),

    @Expose
    @SerializedName("features")
    var features: ArrayList<Feature> = ArrayList<Feature>(),

    @Expose
    @SerializedName("category")
    var category: Category? = null,

    @Expose
    @SerializedName("parent_categories")
    var parentCategories: List<Category> = ArrayList<Category>(),

    @Expose
    @SerializedName("supplier")
    var supplier: Supplier? = null,

    @Expose
    @SerializedName("optimum_vendor")
    var optimumVendor: OptimumVendor? = null,

    @Expose
    @SerializedName("share_url")
    var share_url: String? = null,

    @Expose
    @SerializedName("tax_inclusive_price")
    var tax_inclusive_price: Double? = null,

    @Expose
    @SerializedName("tax_exclusive_price")
    var tax_exclusive_price: Double? = null,

    @Expose
    @SerializedName("uom")
    var uom: String? = null,

    @Expose
    @SerializedName("is_quote_only")
    var isQuoteOnly: Boolean = false,

    @Expose
    @SerializedName("is_free_shipping")
    var isFreeShipping: Boolean = false,

    @Expose
    @SerializedName("is_in_stock")
    var isInStock: Boolean = false,

    @Expose
    @SerializedName("highlight_offers_tab_on_pdp")
    var highlight_offers_tab_on_pdp: Int = 0,

    @Expose
    @SerializedName("is_hot_deal")
    var is_hot_deal: Boolean = false,

    @SerializedName("shipment_information")
    var shipmentInformation: ShipmentInformation? = null,

    @SerializedName("bulk_pricing_details")
    var bulk_price: ArrayList<BulkPrice>? = null,

    var offers: ArrayList<Offers>? = null,

    @SerializedName("child_sku_info")
    var childSkuInfo: ChildSkuInfo? = null,


    var items: ArrayList<Items>? = null,

    val vendors_list:ArrayList<VendorData>? = null

) : Parcelable {

    // Finds the bulk price tier covering currentQuantity; an open-ended tier (no max_qty) selects the last tier
    private fun getGetSelectedBulkPrice(): BulkPrice? {
        // Stays null when bulk_price is null or empty, or when no tier covers currentQuantity, so
        // callers fall back to the non-bulk fields.
        var bulkPrice: BulkPrice? = null
        if (!bulk_price.isNullOrEmpty()) {
            // -1 marks "no tier found"; only a matching tier replaces it.
            var selectedPosition = -1

            for (i in bulk_price!!.indices) {
                // This open-ended check must run before the bounded check below, because that
                // check dereferences max_qty with !! and would throw on a tier with no max_qty.
                // Every tier visited needs min_qty set, or !! throws.
                if (currentQuantity >= bulk_price!![i].min_qty!! && bulk_price!![i].max_qty == null) {
                    selectedPosition = bulk_price!!.lastIndex
                    break
                }
                // Example: tiers 1–9, 10–49 and 50–open with quantity 20. Tier 0 fails both tests
                // (20 > 9), tier 1 matches 10 ≤ 20 ≤ 49, so index 1 is chosen. With quantity 5 and
                // the first tier starting at 10, nothing matches and the result stays -1.
                if (currentQuantity >= bulk_price?.get(i)?.min_qty!! && currentQuantity <= bulk_price?.get(i)?.max_qty!!) {

                    selectedPosition = i
                    break
                }
            }
            if (selectedPosition != -1) {
                bulkPrice = bulk_price!![selectedPosition]
            }
        }
        return bulkPrice
    }

    // Repeats the search in getGetSelectedBulkPrice but returns the index, or null when nothing
    // matches. The two loops must be changed together, or the shown tier and the priced tier will
    // disagree.
    val selectedBulkPricePosition: Int? get(){
        var bulkPricePosition:Int? = null
        if (!bulk_price.isNullOrEmpty()) {
            for (i in bulk_price!!.indices) {
                if (currentQuantity >= bulk_price!![i].min_qty!! && bulk_price!![i].max_qty == null) {
                    bulkPricePosition = bulk_price!!.lastIndex
                    break
                }
                if (currentQuantity >= bulk_price?.get(i)?.min_qty!! && currentQuantity <= bulk_price?.get(i)?.max_qty!!) {
                    bulkPricePosition = i
                    break
                }
            }
        }
        return bulkPricePosition
    }

    // Example: a tier with price_per_piece 12.5 and quantity 3 gives 37.5. roundToInt makes that
    // 38, which is formatted with the default locale's grouping, such as "1,250" for larger totals
    // in a US locale. Without a tier, tax_exclusive_price is used the same way; a null chosen
    // price yields "".
    val formattedSalePrice: String get() {
        val selectedBulkPrice = getGetSelectedBulkPrice()
        return if (selectedBulkPrice != null) {
            selectedBulkPrice.price_per_piece?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it.times(currentQuantity).roundToInt()) } ?: ""
        } else {
            tax_exclusive_price?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it.times(currentQuantity).roundToInt()) } ?: ""
        }
    }

    // strikedOffPrice defaults to 0.0, so there is no null case. It gives "0" when unset or when
    // the quantity is 0, and it ignores bulk tiers entirely.
    val formattedStrikedPrice: String get() {
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(strikedOffPrice.times(currentQuantity).roundToInt())
    }

    // With a tier, the tier's taxAmount is added to price_per_piece before multiplying, e.g. (10.0
    // + 1.8) × 2 = 23.6, which rounds to "24". taxAmount must be non-null there because of !!.
    // Without a tier, only pricePerPiece × quantity is used.
    val formattedPricePerPiece: String get() {
        val selectedBulkPrice = getGetSelectedBulkPrice()
        return if (selectedBulkPrice != null) {
            NumberFormat.getNumberInstance(Locale.getDefault()).format(selectedBulkPrice.price_per_piece?.plus(selectedBulkPrice.taxAmount!!)?.times(currentQuantity)?.roundToInt())
        } else {
            NumberFormat.getNumberInstance(Locale.getDefault()).format(pricePerPiece.times(currentQuantity).roundToInt())
        }
    }

    // A matched tier always shows the discount. Otherwise it is hidden only when
    // discountInPercentage rounds to 0 (e.g. 0.4). A null discount compares unequal to 0 and stays
    // VISIBLE.
    val discountVisibility: Int get() {
        return if (getGetSelectedBulkPrice() != null) {
            View.VISIBLE
        } else {
            if (discountInPercentage?.roundToInt() == 0) View.GONE else View.VISIBLE
        }
    }

    // "#.##" keeps at most two decimals with HALF_UP rounding and drops trailing zeros: 12.125
    // becomes "12.13", 10.0 becomes "10". The tier's discount takes precedence over
    // discountInPercentage; a null value gives "".
    val formattedDiscountPercent: String get() {
        val selectedBulkPrice = getGetSelectedBulkPrice()
        return if (selectedBulkPrice != null) {
            val twoDForm = DecimalFormat("#.##")
            twoDForm.roundingMode = RoundingMode.HALF_UP
            selectedBulkPrice.discount?.let { twoDForm.format(it) } ?: ""
        } else {
            val twoDForm = DecimalFormat("#.##")
            twoDForm.roundingMode = RoundingMode.HALF_UP
            discountInPercentage?.let { twoDForm.format(it) } ?: ""
        }
    }

    // Reads values in the exact order writeToParcel writes them. A flag int of 0 selects null for
    // a nullable field, and each list reads its count first and then that many elements. title and
    // sku are read with !!, so the writer must have had them non-null.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<Image>().apply { repeat(parcel.readInt()) { add(parcel.readSerializable() as Image) } },
        ArrayList<Feature>().apply { repeat(parcel.readInt()) { add(parcel.readSerializable() as Feature) } },
        if (parcel.readInt() != 0) Category.CREATOR.createFromParcel(parcel) else null,
        ArrayList<Category>().apply { repeat(parcel.readInt()) { add(Category.CREATOR.createFromParcel(parcel)) } },
        if (parcel.readInt() != 0) Supplier.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) OptimumVendor.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) ShipmentInformation.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ArrayList<BulkPrice>().apply { repeat(parcel.readInt()) { add(BulkPrice.CREATOR.createFromParcel(parcel)) } } else null,
        if (parcel.readInt() != 0) ArrayList<Offers>().apply { repeat(parcel.readInt()) { add(parcel.readSerializable() as Offers) } } else null,
        if (parcel.readInt() != 0) ChildSkuInfo.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ArrayList<Items>().apply { repeat(parcel.readInt()) { add(Items.CREATOR.createFromParcel(parcel)) } } else null,
        if (parcel.readInt() != 0) ArrayList<VendorData>().apply { repeat(parcel.readInt()) { add(VendorData.CREATOR.createFromParcel(parcel)) } } else null,
    ) {

    }

    // Any field added, removed or reordered here must be mirrored in the Parcel constructor, since
    // the parcel carries no field names.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currentQuantity)
        dest.writeString(title)
        dest.writeString(description)
        // A 1 flag followed by the value, or a lone 0, is the encoding the constructor's "if
        // (parcel.readInt() != 0)" reads back.
        if(magnitudeOfUom != null) {
            dest.writeInt(1)
            dest.writeInt(magnitudeOfUom!!)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(sku)
        dest.writeString(stockStatus)
        dest.writeDouble(strikedOffPrice)
        dest.writeString(status)
        dest.writeInt(warranty)
        dest.writeString(gstInPercentage)
        dest.writeInt(minQty)
        dest.writeInt(buyInMultipleOf)
        dest.writeInt(quantityPerPack)
        if(listPrice != null) {
            dest.writeInt(1)
            dest.writeDouble(listPrice!!)
        } else {
            dest.writeInt(0)
        }

        if(salePrice != null) {
            dest.writeInt(1)
            dest.writeDouble(salePrice!!)
        } else {
            dest.writeInt(0)
        }

        if(discountInPercentage != null) {
            dest.writeInt(1)
            dest.writeDouble(discountInPercentage!!)
        } else {
            dest.writeInt(0)
        }

        if(tax != null) {
            dest.writeInt(1)
            dest.writeDouble(tax!!)
        } else {
            dest.writeInt(0)
        }

        dest.writeDouble(pricePerPiece)
        dest.writeString(imageMini)
        dest.writeString(image)
        dest.writeString(imageSmall)
        dest.writeString(imageMicro)
        // images and features are non-null lists, so only the size is written, with no presence
        // flag; the reader repeats readSerializable that many times and casts each element back.
        dest.writeInt(images.size)
        for (image in images) {
            dest.writeSerializable(image)
        }
        dest.writeInt(features.size)
        for (feature in features) {
            dest.writeSerializable(feature)
        }

        // Nested objects write themselves inline after the flag and are rebuilt by their own
        // CREATOR in the same position.
        if(category != null) {
            dest.writeInt(1)
            category!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        // parentCategories is non-null, so like images it has a size but no flag.
        dest.writeInt(parentCategories.size)
        for (category in parentCategories) {
            category.writeToParcel(dest, 0)
        }

        if(supplier != null) {
            dest.writeInt(1)
            supplier!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if(optimumVendor != null) {
            dest.writeInt(1)
            optimumVendor!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(share_url)

        if(tax_inclusive_price != null) {
            dest.writeInt(1)
            dest.writeDouble(tax_inclusive_price!!)
        } else {
            dest.writeInt(0)
        }

        if(tax_exclusive_price != null) {
            dest.writeInt(1)
            dest.writeDouble(tax_exclusive_price!!)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(uom)
        dest.writeInt(if (isQuoteOnly) 1 else 0)
        dest.writeInt(if (isFreeShipping) 1 else 0)
        dest.writeInt(if (isInStock) 1 else 0)
        dest.writeInt(highlight_offers_tab_on_pdp)
        dest.writeInt(if (is_hot_deal) 1 else 0)
        if(shipmentInformation != null) {
            dest.writeInt(1)
            shipmentInformation!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        // Nullable lists write a presence flag, then the size, then each element, which matches
        // the reader's flag check followed by repeat(count).
        if(bulk_price != null) {
            dest.writeInt(1)
            dest.writeInt(bulk_price!!.size)

            for (priceBulk in bulk_price!!) {
                priceBulk.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }

        // Offers elements go through Java serialization rather than a CREATOR, so the reader casts
        // them from readSerializable.
        if(offers != null) {
            dest.writeInt(1)
            dest.writeInt(offers!!.size)

            for (offersItem in offers!!) {
                dest.writeSerializable(offersItem)
            }
        } else {
            dest.writeInt(0)
        }

        if(childSkuInfo != null) {
            dest.writeInt(1)
            childSkuInfo!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if(items != null) {
            dest.writeInt(1)
            dest.writeInt(items!!.size)

            for (c in items!!) {
                c.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }

        // vendors_list is a val, so it is smart-cast after the null check and needs no !!.
        if(vendors_list != null) {
            dest.writeInt(1)
            dest.writeInt(vendors_list.size)

            for (c in vendors_list) {
                c.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }

    }

    // 0 reports that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up the Parcelable creator under the name CREATOR, which this companion
    // supplies. createFromParcel delegates to the Parcel constructor, and newArray returns an
    // array of nulls for the framework to fill.
    companion object CREATOR : Parcelable.Creator<ProductDetailBean> {
        override fun createFromParcel(parcel: Parcel): ProductDetailBean {
            return ProductDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<ProductDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
