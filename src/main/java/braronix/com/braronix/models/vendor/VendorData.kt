/*
 * Holds a vendor's per-piece price, MOQ price value, bulk discount and nested vendor details, and
 * lets them be passed through Android Parcels. writeToParcel writes each field in declaration
 * order as a presence flag followed by its value. The Parcel constructor reads them back in that
 * same order, so the two must change together. CREATOR is the hook Android uses to rebuild
 * instances.
 */
package braronix.com.braronix.models.vendor

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale

data class VendorData(
    var tax_inclusive_price_per_piece: Double?,
    var tax_inclusive_price_moq: Int?,
    var bulk_discount: Double?,
    var vendor: VendorDetails?
) : Parcelable {
    /**
     * Formats tax_inclusive_price_moq, not the per-piece price, with the device locale's digit
     * grouping; for example, 12500 becomes "12,500" under a US locale, and null yields an empty
     * string.
     */
    fun getTaxInclusivePrice(): String = tax_inclusive_price_moq?.let {
        NumberFormat.getNumberInstance(Locale.getDefault()).format(it)
    } ?: ""

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) VendorDetails.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * The field order and flag values must mirror the Parcel constructor exactly, because Parcel
     * data is positional and any mismatch shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val pricePerPiece = tax_inclusive_price_per_piece
        if (pricePerPiece != null) {
            parcel.writeInt(1)
            parcel.writeDouble(pricePerPiece)
        } else {
            parcel.writeInt(0)
        }
        val priceMoq = tax_inclusive_price_moq
        if (priceMoq != null) {
            parcel.writeInt(1)
            parcel.writeInt(priceMoq)
        } else {
            parcel.writeInt(0)
        }
        val discount = bulk_discount
        if (discount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(discount)
        } else {
            parcel.writeInt(0)
        }
        val vendorDetails = vendor
        // The nested details are written inline right after their flag, so the constructor can
        // read them back from the same position through VendorDetails.CREATOR.
        if (vendorDetails != null) {
            parcel.writeInt(1)
            vendorDetails.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VendorData> {
        override fun createFromParcel(parcel: Parcel): VendorData {
            return VendorData(parcel)
        }

        override fun newArray(size: Int): Array<VendorData?> {
            return arrayOfNulls(size)
        }
    }
}
