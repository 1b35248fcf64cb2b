/*
 * Holds twelve string values that Gson fills from the JSON keys "01" through "12", and lets
 * Android pass them between components as a Parcelable. Parceling writes the twelve fields in
 * declaration order. The Parcel constructor reads them back in that same order, so CREATOR
 * rebuilds an equal instance.
 */
package braronix.com.braronix.network.deprecated.response.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Months(
    @SerializedName("01")
    val one: String,
    @SerializedName("02")
    val two: String,
    @SerializedName("03")
    val three: String,
    @SerializedName("04")
    val four: String,
    @SerializedName("05")
    val five: String,
    @SerializedName("06")
    val six: String,
    @SerializedName("07")
    val seven: String,
    @SerializedName("08")
    val eight: String,
    @SerializedName("09")
    val nine: String,
    @SerializedName("10")
    val ten: String,
    @SerializedName("11")
    val eleven: String,
    @SerializedName("12")
    val twelve: String
) : Parcelable {
    /**
     * Reads twelve strings by position. Each readString()!! throws NullPointerException if a null
     * string sits at that slot. Any change to this order must be mirrored in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Writes one through twelve in sequence and ignores flags, since every field is a plain
     * string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(one)
        parcel.writeString(two)
        parcel.writeString(three)
        parcel.writeString(four)
        parcel.writeString(five)
        parcel.writeString(six)
        parcel.writeString(seven)
        parcel.writeString(eight)
        parcel.writeString(nine)
        parcel.writeString(ten)
        parcel.writeString(eleven)
        parcel.writeString(twelve)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR when it unparcels Months. newArray returns
     * an array whose slots are all null.
     */
    companion object CREATOR : Parcelable.Creator<Months> {
        override fun createFromParcel(parcel: Parcel): Months {
            return Months(parcel)
        }

        override fun newArray(size: Int): Array<Months?> {
            return arrayOfNulls(size)
        }
    }
}
