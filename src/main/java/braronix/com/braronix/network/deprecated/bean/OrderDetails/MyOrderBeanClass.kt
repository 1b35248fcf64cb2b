/*
 * Packs one order line into an Android Parcel and rebuilds it from one: text and image links,
 * nested image and feature lists, an optional category and supplier, then the price and state
 * strings. A parcel carries no field names, so writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order. Each nullable nested value is preceded by an int
 * flag, and each list also by its length, so the reader knows how many nested records follow. The
 * nested items use their own types' parcel code, and that code must stay symmetric too.
 */
package braronix.com.braronix.network.deprecated.bean.OrderDetails

import android.os.Parcel
import android.os.Parcelable
import braronix.com.braronix.network.deprecated.bean.CartDetailBean.CartItemCategoryList
import braronix.com.braronix.network.deprecated.bean.CartDetailBean.CartItemFeaturesList
import braronix.com.braronix.network.deprecated.bean.CartDetailBean.CartItemImagesList
import braronix.com.braronix.network.deprecated.bean.CartDetailBean.CartItemSupplierList

data class MyOrderBeanClass(
        var title: String? = null,
        var description: String? = null,
        var image_mini: String? = null,
        var image: String? = null,
        var image_small: String? = null,
        var image_micro: String? = null,
        var images: ArrayList<CartItemImagesList>? = null,
        var features: ArrayList<CartItemFeaturesList>? = null,
        var category: CartItemCategoryList? = null,
        var supplier: CartItemSupplierList? = null,
        var id: String? = null,
        var quantity: String? = null,
        var list_price: String? = null,
        var sale_price: String? = null,
        var tax: String? = null,
        var total: String? = null,
        var state: String? = null,
        var promo_discount: String? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor or other special object that would need a
     * flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image_mini)
        parcel.writeString(image)
        parcel.writeString(image_small)
        parcel.writeString(image_micro)
        // Each list is written as flag, size, then items. A list of two images writes 1, 2, then
        // two image records. A null list writes only 0, with no size after it.
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            for (item in images!!) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (features != null) {
            parcel.writeInt(1)
            parcel.writeInt(features!!.size)
            for (item in features!!) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // A single nested object gets a flag but no size: 1 followed by the object's record, or
        // just 0.
        if (category != null) {
            parcel.writeInt(1)
            category!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (supplier != null) {
            parcel.writeInt(1)
            supplier!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The plain string fields follow the nested values. writeString accepts null, so these
        // fields need no presence flags.
        parcel.writeString(id)
        parcel.writeString(quantity)
        parcel.writeString(list_price)
        parcel.writeString(sale_price)
        parcel.writeString(tax)
        parcel.writeString(total)
        parcel.writeString(state)
        parcel.writeString(promo_discount)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyOrderBeanClass> {
            override fun createFromParcel(parcel: Parcel): MyOrderBeanClass {
                // Kotlin evaluates arguments left to right, so the reads happen in constructor
                // parameter order, which matches the write order above.
                return MyOrderBeanClass(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) {
                            val lenmyAreas = parcel.readInt()
                            val myAreas = ArrayList<CartItemImagesList>(lenmyAreas)
                            for (i in 0 until lenmyAreas)
                                myAreas.add(CartItemImagesList.createFromParcel(parcel))
                            myAreas
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            val lenmyAreas = parcel.readInt()
                            val myAreas = ArrayList<CartItemFeaturesList>(lenmyAreas)
                            for (i in 0 until lenmyAreas)
                                myAreas.add(CartItemFeaturesList.createFromParcel(parcel))
                            myAreas
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            // Category is read through its CREATOR, while the other nested types
                            // call createFromParcel on the type name. In every case the read must
                            // consume exactly what that type's writeToParcel wrote.
                            CartItemCategoryList.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            CartItemSupplierList.createFromParcel(parcel)
                        } else {
                            null
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())


            }

            // Lets the framework allocate a typed array when an array of this class is
            // unparcelled; each slot starts as null until it is filled.
            override fun newArray(size: Int): Array<MyOrderBeanClass?> {
                return arrayOfNulls(size)
            }
        }
    }
}
