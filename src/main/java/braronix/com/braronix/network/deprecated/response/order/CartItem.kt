/*
 * Holds one cart line's flags, title, prices, quantity and nested product data, and moves it
 * across an android.os.Parcel. writeToParcel emits the fields in declaration order, and the Parcel
 * constructor consumes them in that same order, so the two must change together. Nested Product,
 * ProductFeatures and Src objects are written inline with no type marker. Each is read back by
 * calling its own creator at the matching position.
 */
package braronix.com.braronix.network.deprecated.response.order

import braronix.com.braronix.network.latest.models.ProductFeatures

data class CartItem(
    val hyperlocal_avialbility: Boolean,
    val id: Int,
    val is_available: Boolean,
    val is_myprice_sku: Boolean,
    val is_oos: Boolean,
    val item_title: String,
    val not_available_reason: String,
    val original_tax_exclusive_price: Double,
    val original_tax_inclusive_price: Double,
    val product: Product,
    val product_features: ProductFeatures,
    val product_url: String,
    val promo_discount: Double,
    val promo_use_count: Int,
    val quantity: Int,
    val shipping_charge: Double,
    val src: Src,
    val striked_off_price: Double,
    val tax: Double,
    val tax_exclusive_price: Double,
    val tax_inclusive_price: Double,
    val tax_percentage: Double,
    val total: Double
)
: android.os.Parcelable {
    /**
     * Booleans arrive as ints, and any nonzero value reads as true; strings are asserted non-null,
     * so a null from the stream throws NullPointerException.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        Product.CREATOR.createFromParcel(parcel) as Product,
        ProductFeatures.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        Src.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        // Booleans are stored as 1 or 0; for example, is_oos = true writes 1, which reads back as
        // 1 != 0, giving true.
        parcel.writeInt(if (hyperlocal_avialbility) 1 else 0)
        parcel.writeInt(id)
        parcel.writeInt(if (is_available) 1 else 0)
        parcel.writeInt(if (is_myprice_sku) 1 else 0)
        parcel.writeInt(if (is_oos) 1 else 0)
        parcel.writeString(item_title)
        parcel.writeString(not_available_reason)
        parcel.writeDouble(original_tax_exclusive_price)
        parcel.writeDouble(original_tax_inclusive_price)
        product.writeToParcel(parcel, 0)
        product_features.writeToParcel(parcel, 0)
        parcel.writeString(product_url)
        parcel.writeDouble(promo_discount)
        parcel.writeInt(promo_use_count)
        parcel.writeInt(quantity)
        parcel.writeDouble(shipping_charge)
        src.writeToParcel(parcel, 0)
        parcel.writeDouble(striked_off_price)
        parcel.writeDouble(tax)
        parcel.writeDouble(tax_exclusive_price)
        parcel.writeDouble(tax_inclusive_price)
        parcel.writeDouble(tax_percentage)
        parcel.writeDouble(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this static CREATOR to rebuild CartItem instances and arrays.
     */
    companion object CREATOR : android.os.Parcelable.Creator<CartItem> {
        override fun createFromParcel(parcel: android.os.Parcel): CartItem {
            return CartItem(parcel)
        }

        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }
}
