/*
 * Holds two anchor-tag strings, an int id and a leaf category id, and moves them through an
 * Android Parcel and back. Reads mirror writes in the order string, string, int, string.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class BuyingGuide(val anchor_tag_string: String,val anchor_tag_url:String,val id:Int,val leaf_category_id:String):Parcelable {
    /**
     * All three strings are non-null, so a parcel carrying null for any of them makes the !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(anchor_tag_string)
        parcel.writeString(anchor_tag_url)
        parcel.writeInt(id)
        parcel.writeString(leaf_category_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyingGuide> {
        override fun createFromParcel(parcel: Parcel): BuyingGuide {
            return BuyingGuide(parcel)
        }

        override fun newArray(size: Int): Array<BuyingGuide?> {
            return arrayOfNulls(size)
        }
    }
}
