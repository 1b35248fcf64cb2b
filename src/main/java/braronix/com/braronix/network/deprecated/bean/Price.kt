/*
 * Holds a minimum and a maximum price as nullable strings and round-trips them through an Android
 * Parcel, with CREATOR rebuilding instances.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class Price(var min_price: String? = null, var max_price: String? = null) : Parcelable {

    /**
     * min_price is read first and max_price second, matching writeToParcel. Changing the order on
     * only one side would swap the two values.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(min_price)
        writeString(max_price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(source: Parcel): Price = Price(source)
            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
}
