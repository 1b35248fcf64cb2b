/*
 * Groups a child product URL with optional ChildSrc and ChildProductObj parts, moves them through
 * an Android Parcel, and derives a locale-formatted sale price from ChildSrc. Each nested object
 * is preceded by an int flag that is 1 when it is present and 0 when it is null.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale

data class ChildSkuInfo(val child_product_url:String?=null, val child_src:ChildSrc?=null, val child_product_obj:ChildProductObj?=null):Parcelable {
    /**
     * The two readInt calls run in argument order, so the first flag belongs to child_src and the
     * second to child_product_obj, matching the order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) ChildSrc.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ChildProductObj.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(child_product_url)
        if (child_src != null) {
            parcel.writeInt(1)
            child_src.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (child_product_obj != null) {
            parcel.writeInt(1)
            child_product_obj.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * Returns "" when child_src or its price is null. The price string must parse as a number,
     * such as "12.5". In an English default locale, "1500" becomes
     * "1,500".
     */
    val formattedSalePrice: String get() {
        // The default number format keeps at most three fraction digits, so "1.23456" shows as
        // "1.235" and "12.50" shows as "12.5".
        return if(child_src!=null && child_src.tax_exclusive_price_moq!=null) {
            NumberFormat.getNumberInstance(Locale.getDefault())
                    .format(child_src.tax_exclusive_price_moq.toDouble())
        }else{
            ""
        }
    }

    companion object CREATOR : Parcelable.Creator<ChildSkuInfo> {
        override fun createFromParcel(parcel: Parcel): ChildSkuInfo {
            return ChildSkuInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChildSkuInfo?> {
            return arrayOfNulls(size)
        }
    }
}
