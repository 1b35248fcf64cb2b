/*
 * Carries a model's price figures and flattens them into an Android Parcel so they can be passed
 * between components. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order. CREATOR connects that constructor to the
 * framework.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class ModelPrice(
        val bulkDiscount: Boolean,
        val discount: Double,
        val offerPrice: Double,
        val price: Double,
        val sopTaxInclusive: Double?,
        val taxExclusivePrice: Double,
        val taxInclusivePrice: Double) : Parcelable{
    /**
     * Each read must match the type and position of the matching write in writeToParcel.
     * bulkDiscount comes back true for any non-zero int, and writeToParcel only ever writes 1 or
     * 0.
     */
    constructor(source: Parcel) : this(
            0 != source.readInt(),
            source.readDouble(),
            source.readDouble(),
            source.readDouble(),
            // a non-zero flag precedes a present sopTaxInclusive value
            if (0 != source.readInt()) source.readDouble() else null,
            source.readDouble(),
            source.readDouble()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (bulkDiscount) 1 else 0))
        dest.writeDouble(discount)
        dest.writeDouble(offerPrice)
        dest.writeDouble(price)
        // For null only the 0 flag is written, with no double after it. This keeps
        // taxExclusivePrice and taxInclusivePrice aligned, because the reader skips readDouble
        // when it sees 0.
        if (sopTaxInclusive != null) {
            dest.writeInt(1)
            dest.writeDouble(sopTaxInclusive)
        } else {
            dest.writeInt(0)
        }
        dest.writeDouble(taxExclusivePrice)
        dest.writeDouble(taxInclusivePrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelPrice> = object : Parcelable.Creator<ModelPrice> {
            override fun createFromParcel(source: Parcel): ModelPrice = ModelPrice(source)
            override fun newArray(size: Int): Array<ModelPrice?> = arrayOfNulls(size)
        }
    }
}
