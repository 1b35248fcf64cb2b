/*
 * A product record is made Parcelable by hand so it can be carried in Android Parcels.
 * writeToParcel writes every field in constructor order, and Creator.createFromParcel reads them
 * back by position in that same order, so both methods must change together. The nullable feature
 * list, supplier and image list are each preceded by a 1 or 0 presence flag, and the lists also by
 * their size. Two getters turn stored float prices into whole numbers formatted for the device
 * locale.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable
import braronix.com.braronix.network.deprecated.bean.Category
import braronix.com.braronix.network.deprecated.bean.Feature
import braronix.com.braronix.network.deprecated.bean.Images
import braronix.com.braronix.network.deprecated.bean.Supplier
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * sale_price is private, yet it is still the first value written to and read from the parcel.
 */
data class Products( private  var sale_price:Float=0F,
                        var cost_price:Float =0F,
                        var tax_exclusive_price:Float =0F,
                        var tax_inclusive_price:Float=0F,

                        var striked_off_price:Float=0F,
                        var sku:String?=null,
                        var discount_in_percentage:Float=0F,
                        var category:Category?=null,
                        var title:String?=null,
                        var tax_in_percentage:String?=null,
                        var tax:String?=null,
                        var description:String?=null,
                        var features:ArrayList<Feature>?=null,
                        var image_micro:String?=null,
                        var image_mini:String?=null,
                        var image_small:String?=null,
                        var image:String?=null,
                        var stock_status:String?=null,
                        var list_price:Float=0F,
                        var supplier:Supplier?=null,
                        var warranty:String?=null,
                        var uom:String?=null,
                        var images:ArrayList<Images>?=null
                        ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(sale_price)
        parcel.writeFloat(cost_price)
        parcel.writeFloat(tax_exclusive_price)
        parcel.writeFloat(tax_inclusive_price)
        parcel.writeFloat(striked_off_price)
        parcel.writeString(sku)
        parcel.writeFloat(discount_in_percentage)
        // Category goes through Java serialization, so it must be Serializable; a null category is
        // written and read back as null.
        parcel.writeSerializable(category)
        parcel.writeString(title)
        parcel.writeString(tax_in_percentage)
        parcel.writeString(tax)
        parcel.writeString(description)
        // The layout is flag, count, then items, so two features become 1, 2, feature, feature. A
        // null list writes only 0 and comes back null, while an empty list writes 1, 0 and comes
        // back as an empty list.
        if (features != null) {
            parcel.writeInt(1)
            parcel.writeInt(features!!.size)
            features!!.forEach {
                parcel.writeSerializable(it)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(image_micro)
        parcel.writeString(image_mini)
        parcel.writeString(image_small)
        parcel.writeString(image)
        parcel.writeString(stock_status)
        parcel.writeFloat(list_price)

        //Supplier
        if (supplier != null) {
            parcel.writeInt(1)
            // The supplier writes its own fields inline with flags 0. The reader calls
            // Supplier.CREATOR.createFromParcel at the same position to consume them.
            supplier!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(warranty)
        parcel.writeString(uom)

        // Each image writes itself inline, and the reader rebuilds each one through Images.CREATOR
        // in the same order.
        if ( images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            images!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Products> {
        /**
         * Constructor arguments are evaluated left to right, so the reads follow writeToParcel's
         * order exactly. One read out of place would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): Products {
            return Products(
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readSerializable() as Category?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // The range bound reads the count only after the flag was non-zero,
                        // matching the size written after the 1.
                        val features = arrayListOf<Feature>()
                        ((0 until parcel.readInt()).forEach { (features.add(parcel.readSerializable() as Feature)) })
                        features
                    } else {
                        null
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat(),
                    if (parcel.readInt() != 0) Supplier.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        val images = arrayListOf<Images>()
                        ((0 until parcel.readInt()).forEach { (images.add(Images.CREATOR.createFromParcel(parcel) as Images)) })
                        images
                    } else {
                        null
                    }
            )
        }

        override fun newArray(size: Int): Array<Products?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Products> = Creator()
    }

    val formattedStrikedPrice: String
        get() {
            // roundToInt rounds ties upward, so 1234.5 becomes 1235, shown as "1,235" in an
            // English locale; the fraction is always dropped.
            return NumberFormat.getNumberInstance(Locale.getDefault()).format(striked_off_price.roundToInt())
        }

    val formattedPrice: String
        get() {
            // This price is based on tax_exclusive_price, not on sale_price or list_price.
            return NumberFormat.getNumberInstance(Locale.getDefault()).format(tax_exclusive_price.roundToInt())
        }

}
