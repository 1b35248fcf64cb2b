/*
 * Holds paging details as nullable strings plus an int next_page, and moves them through an
 * Android Parcel. isThereAnyProduct parses total_pages to decide whether any result exists.
 * writeToParcel writes the eight strings and then the int, and the Parcel constructor reads them
 * back in that order. CREATOR exposes that constructor to the framework.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class Pagination(var last_page: String? = null, var first_page: String? = null,
                 var page: String? = null, var total_pages: String? = null,
                 var num_families: String? = null, var num_products: String? = null,
                 var result_from: String? = null, var result_to: String? = null,
                 var next_page: Int = 0) : Parcelable {


    /**
     * A null or empty total_pages gives false without any parsing. Otherwise "3" gives 3 >= 1,
     * which is true, and "0" gives false. A non-numeric value makes Integer.valueOf throw
     * NumberFormatException.
     */
    val isThereAnyProduct: Boolean
        get() = if (TextUtils.isEmpty(total_pages)) false else Integer.valueOf(total_pages!!) >= 1

    /**
     * Reads follow the write order: eight strings, then next_page as an int. readString returns
     * null where null was written, so the nullable fields survive the round trip.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(last_page)
        writeString(first_page)
        writeString(page)
        writeString(total_pages)
        writeString(num_families)
        writeString(num_products)
        writeString(result_from)
        writeString(result_to)
        writeInt(next_page)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pagination> = object : Parcelable.Creator<Pagination> {
            override fun createFromParcel(source: Parcel): Pagination = Pagination(source)
            override fun newArray(size: Int): Array<Pagination?> = arrayOfNulls(size)
        }
    }
}
