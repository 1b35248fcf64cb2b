/*
 * Wraps one optional price string and moves it through an Android Parcel; a null value is written
 * and read back as null. ChildSkuInfo formats this string as its sale price.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class ChildSrc(val tax_exclusive_price_moq: String?=null) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tax_exclusive_price_moq)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildSrc> {
        override fun createFromParcel(parcel: Parcel): ChildSrc {
            return ChildSrc(parcel)
        }

        override fun newArray(size: Int): Array<ChildSrc?> {
            return arrayOfNulls(size)
        }
    }
}
