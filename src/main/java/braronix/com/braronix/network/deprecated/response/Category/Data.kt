/*
 * Holds a Gson-parsed response made of a list of sections, a share URL and a total, and makes it
 * Parcelable. The Parcel constructor must read values in the same order writeToParcel writes them:
 * the section count, each section, share_url, then total.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("data")
    val sectionsList: ArrayList<Section>,
    val share_url: String,
    val total: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        arrayListOf<Section>().apply {
            // The count written first tells how many Section records follow. If it disagrees with
            // the writer, every later read lands on the wrong bytes.
            val readInt = parcel.readInt()
            repeat(readInt) { add(Section.CREATOR.createFromParcel(parcel)) }
        },
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(sectionsList.size)
            sectionsList.forEach { section -> section.writeToParcel(parcel, 0) }
            writeString(share_url)
            writeInt(total)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel) = Data(parcel)

        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }

}
