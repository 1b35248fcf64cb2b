/*
 * Wraps a status string and an optional list of Category trees as one Parcelable response; the
 * list is written as a presence flag, a count and then each Category's recursive record, and it is
 * read back in the same order.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable

data class  CategoryCatalogResponse(
        var status: String? = null,
        var data: ArrayList<Category>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (data != null) {
            parcel.writeInt(1)
            // data is a var property, so the null check does not smart-cast it, and !! is needed
            // to reach the list.
            parcel.writeInt(data!!.size)
            data!!.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryCatalogResponse> {
        override fun createFromParcel(parcel: Parcel): CategoryCatalogResponse {
            val status = parcel.readString()
            val data: ArrayList<Category>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                data = ArrayList(count)
                while (count != 0) {
                    // Delegates each element to Category.CREATOR, which reads that category's
                    // entire subtree before returning.
                    data.add(Category.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                data = null
            }
            return CategoryCatalogResponse(status, data)
        }

        override fun newArray(size: Int): Array<CategoryCatalogResponse?> {
            return arrayOfNulls(size)
        }
    }
}
