/*
 * Carries the filter choices for a listing: brands, a price value and category mappings, each of
 * which may be absent. It is sent between components as a Parcelable. Each part is preceded by a
 * presence flag, and each list also carries its size, in the same order that the parcel
 * constructor reads them back. Nested elements are written and read through their own Parcelable
 * methods.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class LeftFilters(
        var brands: ArrayList<Brands>? = null,
        var price: Price? = null,
        private val categoriesMap: ArrayList<CategoriesMap>? = null) : Parcelable {

    // Nullable values are preceded by a 1/0 presence flag; lists also carry their size.
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Each brand is rebuilt straight from the stream through Brands.CREATOR, so it
                // consumes exactly the fields that Brands.writeToParcel wrote.
                ArrayList<Brands>(size).apply { repeat(size) { add(Brands.CREATOR.createFromParcel(parcel) as Brands) } }
            } else null,
            if (parcel.readInt() != 0) Price.CREATOR.createFromParcel(parcel) as Price else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<CategoriesMap>(size).apply { repeat(size) { add(CategoriesMap.CREATOR.createFromParcel(parcel)) } }
            } else null) {
    }

    /**
     * Writes brands, then price, then categoriesMap. The parcel constructor depends on this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // brands and price are vars, so they are copied into locals before the null check to allow
        // a smart cast.
        val brandList = brands
        if (brandList != null) {
            parcel.writeInt(1)
            parcel.writeInt(brandList.size)
            for (brand in brandList) {
                brand.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val filterPrice = price
        if (filterPrice != null) {
            parcel.writeInt(1)
            filterPrice.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // categoriesMap is a private val, so it smart-casts directly and needs no local copy.
        if (categoriesMap != null) {
            parcel.writeInt(1)
            parcel.writeInt(categoriesMap.size)
            for (map in categoriesMap) {
                map.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeftFilters> {
        override fun createFromParcel(parcel: Parcel): LeftFilters {
            return LeftFilters(parcel)
        }

        override fun newArray(size: Int): Array<LeftFilters?> {
            return arrayOfNulls(size)
        }
    }


}
