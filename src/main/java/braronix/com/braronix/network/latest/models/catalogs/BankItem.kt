/*
 * Describes a bank option with a code, a message and a name, plus a mutable isSelected flag. The
 * flag can be changed in place and keeps its value when the item is parcelled.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class BankItem(
    var isSelected : Boolean = false,
    val code: String?,
    val msg: String?,
    val name: String?

):Parcelable{
    /**
     * Reads in write order: the selection flag as an int where nonzero means true, then the three
     * nullable strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()!=0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(isSelected) 1 else 0)
        parcel.writeString(code)
        parcel.writeString(msg)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankItem> {
        override fun createFromParcel(parcel: Parcel): BankItem {
            return BankItem(parcel)
        }

        override fun newArray(size: Int): Array<BankItem?> {
            return arrayOfNulls(size)
        }
    }
}
