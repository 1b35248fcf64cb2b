/*
 * Holds twelve optional month labels that Gson fills from the JSON keys "01" to "12", and carries
 * them between Android components as a Parcelable. writeToParcel writes the months January to
 * December, and CREATOR reads them back by position in that same order, so the two sequences must
 * stay aligned.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Months(
    @SerializedName("01")
    val jan: String?,
    @SerializedName("02")
    val feb: String?,
    @SerializedName("03")
    val mar: String?,
    @SerializedName("04")
    val apr: String?,
    @SerializedName("05")
    val may: String?,
    @SerializedName("06")
    val jun: String?,
    @SerializedName("07")
    val july: String?,
    @SerializedName("08")
    val aug: String?,
    @SerializedName("09")
    val sept: String?,
    @SerializedName("10")
    val oct: String?,
    @SerializedName("11")
    val nov: String?,
    @SerializedName("12")
    val dec: String?
) :Parcelable {
    companion object CREATOR : Parcelable.Creator<Months> {
        override fun createFromParcel(parcel: Parcel): Months {
            // The values are read in constructor order, which must match the write order below;
            // swapping two writes would silently swap those months rather than fail.
            return Months(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The array entries start as null.
         */
        override fun newArray(size: Int): Array<Months?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * writeString accepts null, so a missing month comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jan)
        parcel.writeString(feb)
        parcel.writeString(mar)
        parcel.writeString(apr)
        parcel.writeString(may)
        parcel.writeString(jun)
        parcel.writeString(july)
        parcel.writeString(aug)
        parcel.writeString(sept)
        parcel.writeString(oct)
        parcel.writeString(nov)
        parcel.writeString(dec)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
