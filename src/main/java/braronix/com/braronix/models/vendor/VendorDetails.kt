/*
 * Holds a vendor's location, identifiers and descriptive strings, and serializes them to an
 * Android Parcel. writeToParcel writes the fields in declaration order: strings directly, and
 * nullable ints behind a presence flag. The Parcel constructor reads them in that same order.
 * CREATOR lets VendorData and Android rebuild instances from that stream.
 */
package braronix.com.braronix.models.vendor

import android.os.Parcel
import android.os.Parcelable

data class VendorDetails(
    var vendor_state: String?,
    var fulfillment_pincode: String?,
    var vendor_id: Int?,
    var vendor_code: Int?,
    var pincode: Int?,
    var warehouse: String?,
    var vendor_type: String?,
    var vendor_name: String?
) : Parcelable {
    // Nullable ints are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Strings are written without flags because Parcel.writeString already records null. Ints have
     * no null form, hence the flag-then-value pairs below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vendor_state)
        parcel.writeString(fulfillment_pincode)
        val vendorId = vendor_id
        if (vendorId != null) {
            parcel.writeInt(1)
            parcel.writeInt(vendorId)
        } else {
            parcel.writeInt(0)
        }
        val vendorCode = vendor_code
        if (vendorCode != null) {
            parcel.writeInt(1)
            parcel.writeInt(vendorCode)
        } else {
            parcel.writeInt(0)
        }
        val pin = pincode
        if (pin != null) {
            parcel.writeInt(1)
            parcel.writeInt(pin)
        } else {
            parcel.writeInt(0)
        }
        // The three trailing strings come after the int blocks so that the write order keeps
        // matching the constructor's reads.
        parcel.writeString(warehouse)
        parcel.writeString(vendor_type)
        parcel.writeString(vendor_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VendorDetails> {
        override fun createFromParcel(parcel: Parcel): VendorDetails {
            return VendorDetails(parcel)
        }

        override fun newArray(size: Int): Array<VendorDetails?> {
            return arrayOfNulls(size)
        }
    }
}
