/*
 * Holds a category with its id, name, url and optional list of SubCat children and moves it
 * through Android Parcels. The sub_cat list is written as a 1/0 presence flag, then a count, then
 * each child inline. createFromParcel must read the same fields in the same order to keep the
 * later name and url strings aligned.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class CategoriesMap(var id: String? = null,
                         var sub_cat: ArrayList<SubCat>? = null,
                         var name: String? = null,
                         var url: String? = null) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A null list writes only flag 0, while an empty list writes 1 then 0, so null and empty
        // stay distinct across the round trip.
        if (sub_cat != null) {
            dest.writeInt(1)
            dest.writeInt(sub_cat!!.size)
            sub_cat!!.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(name)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<CategoriesMap> {
        override fun createFromParcel(parcel: Parcel): CategoriesMap {
            val temp = CategoriesMap()
            temp.id = parcel.readString()
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                var list = arrayListOf<SubCat>()
                while (size != 0) {
                    list.add(SubCat.CREATOR.createFromParcel(parcel))
                    size--
                }
                temp.sub_cat = list
            }
            temp.name = parcel.readString()
            temp.url = parcel.readString()
            return temp
        }

        override fun newArray(size: Int): Array<CategoriesMap?> {
            return arrayOfNulls(size)
        }
    }

}
