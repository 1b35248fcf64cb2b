/*
 * Carries a checkout or payment snapshot (cart, items, user, addresses, flags) across an Android
 * Parcel. writeToParcel writes every field in one fixed order, and CREATOR.createFromParcel reads
 * them back in exactly that order, so the two methods must change together. Nested objects write
 * and read themselves through their own writeToParcel and creator calls. Each list is written as
 * its size followed by its elements, and each boolean as an int of 1 or 0.
 */
package braronix.com.braronix.network.deprecated.response.order

import android.os.Parcel
import android.os.Parcelable

/**
 * All fields are non-null, so every string is written as a real value and the reader can assert
 * non-null with !!.
 */
data class PaymentDto(
    val cart: Cart,
    val cart_id: Int,
    val cart_items: List<CartItem>,
    val facet: String,
    val guest_mobile: String,
    val is_authenticated: Boolean,
    val is_bulk_info_required: Boolean,
    val is_email_registered: Boolean,
    val payment_mode: String,
    val session_shipping_address: String,
    val shipping_address: ShippingAddress,
    val stage: Int,
    val update_timestamp: List<Int>,
    val user: User,
    val user_addresses: List<UserAddresse>,
    val validate_cart: Boolean
) : Parcelable {
    /**
     * Returns 0 because nothing written here is marked as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The flags argument is not passed on to nested objects; each gets 0.
        cart.writeToParcel(parcel, 0)
        parcel.writeInt(cart_id)
        // The size comes before the items so the reader knows how many CartItem records to read
        // back.
        parcel.writeInt(cart_items.size)
        for (item in cart_items) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeString(facet)
        parcel.writeString(guest_mobile)
        // The Parcel holds booleans as ints here: true becomes 1 and false becomes 0.
        parcel.writeInt(if (is_authenticated) 1 else 0)
        parcel.writeInt(if (is_bulk_info_required) 1 else 0)
        parcel.writeInt(if (is_email_registered) 1 else 0)
        parcel.writeString(payment_mode)
        parcel.writeString(session_shipping_address)
        shipping_address.writeToParcel(parcel, 0)
        parcel.writeInt(stage)
        parcel.writeInt(update_timestamp.size)
        for (integer in update_timestamp) {
            parcel.writeInt(integer)
        }
        user.writeToParcel(parcel, 0)
        parcel.writeInt(user_addresses.size)
        for (addresse in user_addresses) {
            addresse.writeToParcel(parcel, 0)
        }
        // This field is written last, so it must also be read last.
        parcel.writeInt(if (validate_cart) 1 else 0)
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds a PaymentDto from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PaymentDto> {
        override fun createFromParcel(parcel: Parcel): PaymentDto {
            // Each read takes the next value in the stream, so these statements must stay in the
            // same order as the writes.
            val cart : Cart = Cart.createFromParcel(parcel)
            val cart_id = parcel.readInt()
            val cart_items_size = parcel.readInt()
            val cart_items : MutableList<CartItem> = mutableListOf()
            // When the size is 0 the range 0..-1 is empty and no items are read. A size of 3 reads
            // three CartItem records.
            for (i in 0..cart_items_size-1){
                cart_items.add(CartItem.CREATOR.createFromParcel(parcel))
            }

            // If a null string were read here, !! would throw a NullPointerException.
            val facet = parcel.readString()!!
            val guest_mobile = parcel.readString()!!
            // Any non-zero int reads as true, which matches the 1 written for true.
            val is_authenticated = parcel.readInt()!=0
            val is_bulk_info_required = parcel.readInt()!=0
            val is_email_registered = parcel.readInt()!=0
            val payment_mode = parcel.readString()!!
            val session_shipping_address = parcel.readString()!!

            val shipping_address : ShippingAddress = ShippingAddress.CREATOR.createFromParcel(parcel)
            val stage = parcel.readInt()
            val update_timestamp_size = parcel.readInt()
            val update_timestamp : MutableList<Int> = mutableListOf()
            for (i in 0..update_timestamp_size-1){
                update_timestamp.add(parcel.readInt())
            }
            val user : User = User.createFromParcel(parcel)
            val user_addresses_size = parcel.readInt()
            val user_addresses : MutableList<UserAddresse> = mutableListOf()
            for (i in 0..user_addresses_size-1){
                user_addresses.add(UserAddresse.CREATOR.createFromParcel(parcel))
            }

            val validate_cart = parcel.readInt()!=0
            return PaymentDto(
                cart,
                cart_id,
                cart_items,
                facet,
                guest_mobile,
                is_authenticated,
                is_bulk_info_required,
                is_email_registered,
                payment_mode,
                session_shipping_address,
                shipping_address,
                stage,
                update_timestamp,
                user,
                user_addresses,
                validate_cart
            )
        }

        /**
         * Returns an array of the given length with every slot set to null.
         */
        override fun newArray(size: Int): Array<PaymentDto?> {
            return arrayOfNulls(size)
        }
    }

}
