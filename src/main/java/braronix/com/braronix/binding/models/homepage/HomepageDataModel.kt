/*
 * Holds the homepage payload, made up of an optional list of sections, a share URL and a total,
 * and flattens it into a Parcel. The section list is written inline as a presence flag, then a
 * count, then each HomepageSectionModel in turn. The parcel constructor must read the fields back
 * in exactly that order.
 */
package braronix.com.braronix.binding.models.homepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomepageDataModel(@SerializedName("data") val sectionsList: ArrayList<HomepageSectionModel>? = null, @SerializedName("share_url") val shareUrl: String, val total: Int) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.let {
            // A flag of 0 means the list was null. Otherwise the count follows; a two-section
            // list, for example, is written as 1, 2, section, section.
            if (it.readInt() != 0) {
                // This local total is the section count, not the model's total field, which is
                // read last.
                val total = it.readInt()
                ArrayList<HomepageSectionModel>(total).apply {
                    for (i in 0 until total) {
                        add(HomepageSectionModel.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
        },
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Sections are written without class names, so only HomepageSectionModel.CREATOR can read
        // them back.
        sectionsList.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.count())
                it.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else parcel.writeInt(0)
        }
        parcel.writeString(shareUrl)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomepageDataModel> {
        override fun createFromParcel(parcel: Parcel): HomepageDataModel {
            return HomepageDataModel(parcel)
        }

        override fun newArray(size: Int): Array<HomepageDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
