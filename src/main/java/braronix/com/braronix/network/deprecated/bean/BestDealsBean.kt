/*
 * Carries a deal's url and image strings through Android Parcels, writing url then image and
 * reading them back in that order; naming the companion CREATOR makes it the static creator
 * Android looks up.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class BestDealsBean(var url: String? = null, var image: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<BestDealsBean> {
        override fun createFromParcel(parcel: Parcel): BestDealsBean {
            return BestDealsBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BestDealsBean?> {
            return arrayOfNulls(size)
        }
    }

}
