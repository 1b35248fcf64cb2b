/*
 * Parcelable wallet option that combines a mutable isSelected flag with a required code and an
 * optional amount, message and name. Fields are written in declaration order, with the boolean
 * stored as an int and max_amount placed behind a presence marker. The Parcel constructor reads
 * them back in that same order.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class Wallet(

    var isSelected: Boolean = false,

    val code: String,

    val max_amount: Int?,

    val msg: String?,

    /**
     * The name of the wallet
     */
    val name: String?

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString()


    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(code)
        // A present amount is written as a marker followed by the value; a missing one as a single 0
        if (max_amount != null) {
            parcel.writeInt(1)
            parcel.writeInt(max_amount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(msg)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: Parcel): Wallet {
            return Wallet(parcel)
        }

        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }
}
