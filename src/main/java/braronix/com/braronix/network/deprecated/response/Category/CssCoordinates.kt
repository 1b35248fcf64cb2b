/*
 * Holds four integer values h, w, x and y and moves them through an Android Parcel as four
 * consecutive ints.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable

data class CssCoordinates(val h: Int, val w: Int, val x: Int, val y: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(h)
        parcel.writeInt(w)
        parcel.writeInt(x)
        parcel.writeInt(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CssCoordinates> {
        override fun createFromParcel(parcel: Parcel): CssCoordinates {
            // Reads in the written order h, w, x, y; because all four are ints, swapping any two
            // reads would mix up the values without an error.
            return CssCoordinates(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CssCoordinates?> {
            return arrayOfNulls(size)
        }
    }
}
