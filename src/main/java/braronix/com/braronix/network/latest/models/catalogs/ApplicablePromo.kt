/*
 * Carries a promotion's amount, percentage, minimum cart amount, cash-back flag and four message
 * strings, and flattens them into a Parcel. The Parcel constructor must read the fields in exactly
 * the order writeToParcel writes them: amount, the flag, the four messages, minimum cart amount,
 * then percentage. All strings are nullable and round-trip as null.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class ApplicablePromo(
    val amount: String?,
    val is_cash_back_benefit: Boolean=false,
    val message1: String?,
    val message2: String?,
    val message3: String?,
    val message4: String?,
    val min_cart_amount: String?,
    val percentage: String?
):Parcelable{
    /**
     * The cash-back flag comes back as an int, and any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()!=0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        // The boolean is stored as 1 or 0 to match the int read in the Parcel constructor.
        parcel.writeInt(if(is_cash_back_benefit) 1 else 0)
        parcel.writeString(message1)
        parcel.writeString(message2)
        parcel.writeString(message3)
        parcel.writeString(message4)
        parcel.writeString(min_cart_amount)
        parcel.writeString(percentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicablePromo> {
        override fun createFromParcel(parcel: Parcel): ApplicablePromo {
            return ApplicablePromo(parcel)
        }

        override fun newArray(size: Int): Array<ApplicablePromo?> {
            return arrayOfNulls(size)
        }
    }
}
