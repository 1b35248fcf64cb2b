/*
 * Data carries one catalog or cart response (category list, cart and payment details, pincode
 * info, share link and promo data) and can be passed between Android components as a Parcelable.
 * writeToParcel writes the properties in declaration order, and CREATOR.createFromParcel reads
 * them back in the same order, so both methods must change together. Strings and the string list
 * are written directly, while every other nullable value is preceded by an int marker, 1 for
 * present and 0 for null. Lists of nested objects are written as marker, then size, then each
 * element.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Offers
import kotlinx.parcelize.parcelableCreator

data class Data(
        val c1_cat_list: List<String>?,
        val cart_info_dto: CartInfoDto?,
        val cart_items_count: Int?,
        val facet: String?,
        val is_place_order_valid: Boolean?,
        val my_saved_quotation_count: Int?,
        val payment_modes: List<PaymentMode>?,
        val payment_mode_data: PaymentModeData?,
        val payment_dto: PaymentDto?,
        val order_discount_info_dto: OrderDiscountInfoDto?,
        val pincode_info: PincodeInfo?,
        val share_url: String?,
        val promo_list: List<Offers>?,
        val active_promos: List<Offers>?,
        val promocode: String?,
        val promo_discount: Double?
) : Parcelable {

    /**
     * Nested objects are written with flags 0, so each one serializes itself the same way as when
     * it is written on its own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList records null on its own, and createStringArrayList returns null in that
        // case, so this field needs no presence marker.
        dest.writeStringList(c1_cat_list)

        // The marker tells the reader whether a nested CartInfoDto follows; for null only the
        // single 0 is written and nothing else.
        if (cart_info_dto != null) {
            dest.writeInt(1)
            cart_info_dto.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (cart_items_count != null) {
            dest.writeInt(1)
            dest.writeInt(cart_items_count)
        } else {
            dest.writeInt(0)
        }

        // writeString encodes null itself, so facet, share_url and promocode are written without a
        // marker.
        dest.writeString(facet)


        // A Boolean takes two ints: null writes [0], false writes [1, 0] and true writes [1, 1],
        // so all three states are kept.
        if (is_place_order_valid != null) {
            dest.writeInt(1)
            dest.writeInt(if (is_place_order_valid) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        if (my_saved_quotation_count != null) {
            dest.writeInt(1)
            dest.writeInt(my_saved_quotation_count)
        } else {
            dest.writeInt(0)
        }

        if (payment_modes != null) {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many PaymentMode records
            // to consume; an empty list writes [1, 0] and is read back as an empty list, not as
            // null.
            dest.writeInt(payment_modes.size)
            // map is used only for its side effect here; the returned list of Units is discarded.
            payment_modes.map { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }

        if (payment_mode_data != null) {
            dest.writeInt(1)
            payment_mode_data.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (payment_dto != null) {
            dest.writeInt(1)
            payment_dto.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (order_discount_info_dto != null) {
            dest.writeInt(1)
            order_discount_info_dto.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (pincode_info != null) {
            dest.writeInt(1)
            pincode_info.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(share_url)

        if (promo_list != null) {
            dest.writeInt(1)
            dest.writeInt(promo_list.size)
            // Offers elements go through writeSerializable rather than as parcelables, which
            // requires Offers to be Serializable; the reader mirrors this with readSerializable
            // and a cast.
            promo_list.map { dest.writeSerializable(it) }
        } else {
            dest.writeInt(0)
        }

        if (active_promos != null) {
            dest.writeInt(1)
            dest.writeInt(active_promos.size)
            active_promos.map { dest.writeSerializable(it) }
        } else {
            dest.writeInt(0)
        }

        dest.writeString(promocode)

        // The Double is written after its marker as a full double, so a discount of 0.0 still
        // reads back as 0.0 and not as null.
        if (promo_discount != null) {
            dest.writeInt(1)
            dest.writeDouble(promo_discount)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * 0 means these contents report no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Data> {

        /**
         * Every read must match the write order exactly; reading one field out of place shifts
         * every later value and corrupts the rest of the object.
         */
        override fun createFromParcel(source: Parcel): Data {
            val c1_cat_list = source.createStringArrayList()
            val cart_info_dto = if (source.readInt() != 0) CartInfoDto.CREATOR.createFromParcel(source) else null
            val cart_items_count = if (source.readInt() != 0) source.readInt() else null
            val facet = source.readString()
            // The marker is read first, then the stored 1 or 0 becomes true or false; a marker of
            // 0 gives null.
            val is_place_order_valid = if (source.readInt() != 0) source.readInt() != 0 else null
            val my_saved_quotation_count = if (source.readInt() != 0) source.readInt() else null

            var payment_modes = if (source.readInt() != 0) {
                // The loop counts size down to zero, so a stored size of 3 reads three PaymentMode
                // records and a size of 0 reads none.
                var size = source.readInt()
                val temp: ArrayList<PaymentMode> = ArrayList(size)
                while (size != 0) {
                    size--
                    temp.add(parcelableCreator<PaymentMode>().createFromParcel(source))
                }
                temp
            } else {
                null
            }

            val payment_mode_data = if (source.readInt() != 0) PaymentModeData.CREATOR.createFromParcel(source) else null
            // parcelableCreator finds the generated creator for PaymentDto, and like CREATOR it
            // consumes exactly the bytes that PaymentDto.writeToParcel wrote.
            val payment_dto = if (source.readInt() != 0) parcelableCreator<PaymentDto>().createFromParcel(source) else null
            val order_discount_info_dto = if (source.readInt() != 0) OrderDiscountInfoDto.CREATOR.createFromParcel(source) else null
            val pincode_info = if (source.readInt() != 0) PincodeInfo.CREATOR.createFromParcel(source) else null

            val share_url = source.readString()

            val promo_list = if (source.readInt() != 0) {
                var size = source.readInt()
                val temp: ArrayList<Offers> = ArrayList(size)
                while (size != 0) {
                    size--
                    temp.add(source.readSerializable() as Offers)
                }
                temp
            } else {
                null
            }

            val active_promos: ArrayList<Offers>? = if (source.readInt() != 0) {
                var size = source.readInt()
                val temp: ArrayList<Offers> = ArrayList(size)
                while (size != 0) {
                    size--
                    temp.add(source.readSerializable() as Offers)
                }
                temp
            } else {
                null
            }

            val promocode = source.readString()

            val promo_discount = if (source.readInt() != 0) {
                source.readDouble()
            } else {
                null
            }

            return Data(
                    c1_cat_list,
                    cart_info_dto,
                    cart_items_count,
                    facet,
                    is_place_order_valid,
                    my_saved_quotation_count,
                    payment_modes,
                    payment_mode_data,
                    payment_dto,
                    order_discount_info_dto,
                    pincode_info,
                    share_url,
                    promo_list,
                    active_promos,
                    promocode,
                    promo_discount
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; all slots start as null.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
