/*
 * Moves a named list of DealObject entries across a Parcel: writeToParcel writes the list size,
 * then each entry, then name and id, and CREATOR reads them back in exactly that order, so both
 * sides must change together.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable

data class Objects (val objects : ArrayList<DealObject>, val name: String?, val id: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count written first tells createFromParcel how many DealObject entries to read
        // before reaching name and id.
        parcel.writeInt(objects.size)
        for(dealObject in objects)
        {
            dealObject.writeToParcel(parcel,0)
        }
        parcel.writeString(name)
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<Objects>{
        override fun createFromParcel(parcel: Parcel): Objects {
            var i = parcel.readInt()
            val list = ArrayList<DealObject>(i)
            while (i!=0)
            {
                list.add(DealObject.CREATOR.createFromParcel(parcel))
                i--
            }
            val name = parcel.readString()
            val id = parcel.readString()
            // The constructor takes a non-null id, so a null string read here throws.
            return Objects(list,name,id!!)

        }

        override fun newArray(size: Int): Array<out Objects?>? {
            return arrayOfNulls(size)
        }

    }
}
