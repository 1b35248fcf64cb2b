/*
 * Holds an order's shipping contact fields, tax identifiers and modification data as an immutable
 * record that Android can pass through a Parcel. writeToParcel emits the twenty-one properties in
 * declaration order and the nested Creator rebuilds the object from the same positional sequence,
 * so adding, removing or reordering a property means editing the constructor, the writer and the
 * reader together.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class ShippingAddress(
        val address: String,
        val city: String,
        val companyName: String,
        val country: String,
        val email: String,
        val firstName: String,
        val gstinNumber: String,
        val landmark: String,
        val lastName: String,
        val modifiedBy: String,
        val modifiedOn: Long,
        val name: String,
        val notes: String,
        val orderId: Int,
        val panNumber: String,
        val phone: String,
        val pincode: String,
        val signatureUrl: String,
        val state: String,
        val stateCode: String,
        val tinNumber: String
) : Parcelable {

    /**
     * Nineteen Strings plus two numbers: modifiedOn is the eleventh value (Long) and orderId the
     * fourteenth (Int); every other slot is a String.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(companyName)
        parcel.writeString(country)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(gstinNumber)
        parcel.writeString(landmark)
        parcel.writeString(lastName)
        parcel.writeString(modifiedBy)
        parcel.writeLong(modifiedOn)
        parcel.writeString(name)
        parcel.writeString(notes)
        parcel.writeInt(orderId)
        parcel.writeString(panNumber)
        parcel.writeString(phone)
        parcel.writeString(pincode)
        parcel.writeString(signatureUrl)
        parcel.writeString(state)
        parcel.writeString(stateCode)
        parcel.writeString(tinNumber)
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShippingAddress> {
        override fun createFromParcel(parcel: Parcel): ShippingAddress {
            // Each readString is forced non-null with !!, so a null read throws
            // NullPointerException instead of producing a partial address; a misordered pair of
            // String reads shifts text into the wrong fields without any error.
            return ShippingAddress(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<ShippingAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingAddress> = Creator()
    }


}
