/*
 * Holds a brand entry as five nullable strings and moves it through Android Parcels. writeToParcel
 * writes them in constructor order, and createFromParcel passes five reads positionally to the
 * constructor, so reordering either side or the constructor parameters would silently swap fields.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class Brands(var id: String? = null,
                  var selected: String? = null,
                  var count: String? = null,
                  var name: String? = null,
                  var key: String? = null) : Parcelable {


    override fun toString(): String {
        return "ClassPojo [id = $id, selected = $selected, count = $count, name = $name, key = $key]"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(id)
        p0.writeString(selected)
        p0.writeString(count)
        p0.writeString(name)
        p0.writeString(key)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Brands> {
            override fun createFromParcel(p0: Parcel): Brands {
                return Brands(
                        p0.readString(),
                        p0.readString(),
                        p0.readString(),
                        p0.readString(),
                        p0.readString()
                )
            }

            override fun newArray(p0: Int): Array<Brands?> {
                return arrayOfNulls(p0)
            }
        }
    }

}
