/*
 * Holds a product-detail payload and converts it to and from an Android Parcel. writeToParcel
 * emits every field in constructor order, hands nested objects to their own writeToParcel, and
 * writes each list's element count before its elements. CREATOR.createFromParcel reads the same
 * sequence back in the same order. The Parcel stores no field names, so the two methods must
 * change together: adding, removing or reordering a field in one shifts every later read in the
 * other.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val brand_url: String,
    val bulk_price_info: List<List<String>>,
    val buying_guide: BuyingGuide,
    val cat_brand_url: String,
    val cat_url: String,
    val fulfillment_type: String,
    val is_hot_deal: Boolean,
    val measurement_desc: String,
    val new_arrival_date: Long,
    val pricing: Pricing,
    val product_cat_parents: List<ProductCatParent>,
    val product_is_active: Boolean,
    val product_is_buyable: Boolean,
    val product_is_oos: Boolean,
    val product_obj: ProductObj,
    val product_page_tile: String,
    val quick_links: List<QuickLink>,
    val search_str: String,
    val session_pincode: String,
    val src: Src
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand_url)
        // Lists carry a count first, for example [["a","b"],["c"]] writes 2, then a two-string
        // list, then a one-string list, and createStringArrayList reads each inner list back.
        parcel.writeInt(bulk_price_info.size)
        bulk_price_info.forEach { parcel.writeStringList(it) }
        // Nested objects are written inline with flags 0, so their bytes sit between the
        // neighbouring strings, and their own createFromParcel must consume exactly what they
        // wrote here.
        buying_guide.writeToParcel(parcel, 0)
        parcel.writeString(cat_brand_url)
        parcel.writeString(cat_url)
        parcel.writeString(fulfillment_type)
        // Booleans are stored as the ints 1 or 0, and the reader treats any non-zero value as
        // true.
        parcel.writeInt(if (is_hot_deal) 1 else 0)
        parcel.writeString(measurement_desc)
        parcel.writeLong(new_arrival_date)
        pricing.writeToParcel(parcel, 0)
        parcel.writeInt(product_cat_parents.size)
        product_cat_parents.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(if (product_is_active) 1 else 0)
        parcel.writeInt(if (product_is_buyable) 1 else 0)
        parcel.writeInt(if (product_is_oos) 1 else 0)
        product_obj.writeToParcel(parcel, 0)
        parcel.writeString(product_page_tile)
        parcel.writeInt(quick_links.size)
        quick_links.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(search_str)
        parcel.writeString(session_pincode)
        src.writeToParcel(parcel, 0)
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // Arguments are positional, so their order must mirror the write order above exactly.
            return Data(
                parcel.readString()!!,
                parcel.run {
                    val count = readInt()
                    // The count read from the parcel sets the initial capacity, and a count of 0
                    // yields an empty list.
                    val builder = ArrayList<List<String>>(count)
                    repeat(count) {
                        builder += createStringArrayList()!!
                    }
                    builder
                },
                BuyingGuide.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readLong(),
                Pricing.createFromParcel(parcel),
                parcel.run {
                    val count = readInt()
                    val builder = ArrayList<ProductCatParent>(count)
                    repeat(count) {
                        // Inside run, this is the parcel, so each ProductCatParent continues
                        // reading from the current position.
                        builder += ProductCatParent.CREATOR.createFromParcel(this)
                    }
                    builder
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                ProductObj.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.run {
                    val count = parcel.readInt()
                    val builder = ArrayList<QuickLink>(count)
                    repeat(count) {
                        builder += QuickLink.CREATOR.createFromParcel(parcel)
                    }
                    builder
                },
                parcel.readString()!!,
                parcel.readString()!!,
                Src.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * The Parcelable framework uses newArray when it unparcels typed arrays, and every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
