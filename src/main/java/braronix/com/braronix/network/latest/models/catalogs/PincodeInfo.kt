/*
 * Holds the result of a pincode check: an optional cart object, free-shipping and validity flags,
 * and the pincode. It moves through an Android Parcel, with writeToParcel and the private
 * constructor taking cart_obj, free_shipping, is_valid and pincode in that order. CREATOR routes
 * unparcelling to the constructor.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class PincodeInfo(
    val cart_obj: CartObj?,
    val free_shipping: Boolean?,
    val is_valid: Boolean?=false,
    val pincode: String?
):Parcelable {

    // Every nullable value except the string is preceded by an int presence flag (1 = present, 0 = null)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) CartObj.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    cart_obj?.let {
        parcel.writeInt(1)
        // CartObj writes its own fields right after the flag, matching CartObj.CREATOR on the read
        // side.
        cart_obj?.writeToParcel(parcel,0)
    } ?: run{
        parcel.writeInt(0)
    }
     free_shipping?.let {
         parcel.writeInt(1)
         parcel.writeInt(if (free_shipping) 1 else 0)
     } ?: run {
         parcel.writeInt(0)
     }
        is_valid?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (is_valid) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(pincode)
    }




    companion object CREATOR : Parcelable.Creator<PincodeInfo> {
        override fun createFromParcel(parcel: Parcel): PincodeInfo {
            return PincodeInfo(parcel)
        }

        override fun newArray(size: Int): Array<PincodeInfo?> {
            return arrayOfNulls(size)
        }
    }


}
