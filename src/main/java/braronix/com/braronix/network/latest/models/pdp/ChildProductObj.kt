/*
 * Holds an optional title, sku and list of Image items and moves them through an Android Parcel.
 * Each Image is written with its own writeToParcel and read with Image.CREATOR, so this class only
 * frames the list with a presence flag and a count.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class ChildProductObj(val title:String?=null,val sku:String?=null,val images:ArrayList<Image>?=null):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // presence flag, then size and the items
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<Image>(size)
            repeat(size) { list.add(Image.CREATOR.createFromParcel(parcel) as Image) }
            list
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(sku)
        // Two images write 1, then 2, then each image's data. A null list writes only 0. An empty
        // list writes 1, then 0, so it is read back as an empty list, not as null.
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (image in images) {
                image.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildProductObj> {
        override fun createFromParcel(parcel: Parcel): ChildProductObj {
            return ChildProductObj(parcel)
        }

        override fun newArray(size: Int): Array<ChildProductObj?> {
            return arrayOfNulls(size)
        }
    }
}
