/*
 * Wraps an optional applicable promo with optional benefit and payable amounts so they can pass
 * through a Parcel. Each nullable field is written as an int presence marker, either 1 followed by
 * the value or 0 alone. CREATOR.createFromParcel reads each marker before deciding whether to read
 * a value, in the same order. The nested promo is written inline through its own writeToParcel and
 * read back with its CREATOR.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class AutoPromoInfo(
    val applicable_promo: ApplicablePromo?,
    val benefit_value: Double?,
    val payable_amount: Double?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a null promo with benefit 50.0 and payable 200.0 writes 0, 1, 50.0, 1, 200.0.
        applicable_promo?.let {
            parcel.writeInt(1)
            applicable_promo?.writeToParcel(parcel,0)

        }?:kotlin.run {
            parcel.writeInt(0)
        }

        benefit_value?.let {
            parcel.writeInt(1)
            parcel.writeDouble(benefit_value)
        }?:kotlin.run {
            parcel.writeInt(0)
        }
        payable_amount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(payable_amount)
        }?:kotlin.run {
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoPromoInfo> {
        override fun createFromParcel(parcel: Parcel): AutoPromoInfo {
            // Named arguments are evaluated in source order, so the reads follow the write order
            // of promo, benefit, then payable.
            return AutoPromoInfo(
                applicable_promo = if (parcel.readInt() != 0) {
                    // Reads from the current parcel position, consuming exactly the fields that
                    // ApplicablePromo.writeToParcel wrote after the marker.
                    ApplicablePromo.createFromParcel(parcel)
                } else {
                    null
                },
                benefit_value = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                },
                payable_amount = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<AutoPromoInfo?> {
            return arrayOfNulls(size)
        }
    }

}
