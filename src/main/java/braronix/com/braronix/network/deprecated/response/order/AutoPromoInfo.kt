/*
 * Carries one Double and three Strings across an android.os.Parcel by writing them in a fixed
 * order and reading them back in the same order.
 */
package braronix.com.braronix.network.deprecated.response.order

data class AutoPromoInfo(
    val benefit_value: Double,
    val error_msg: String,
    val greed_promo: String,
    val payable_amount: String
): android.os.Parcelable {
    /**
     * Reads must follow the order used in writeToParcel exactly; each !! throws
     * NullPointerException if a null string comes back from the stream.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeDouble(benefit_value)
        parcel.writeString(error_msg)
        parcel.writeString(greed_promo)
        parcel.writeString(payable_amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays of them.
     */
    companion object CREATOR : android.os.Parcelable.Creator<AutoPromoInfo> {
        override fun createFromParcel(parcel: android.os.Parcel): AutoPromoInfo {
            return AutoPromoInfo(parcel)
        }

        override fun newArray(size: Int): Array<AutoPromoInfo?> {
            return arrayOfNulls(size)
        }
    }

}
