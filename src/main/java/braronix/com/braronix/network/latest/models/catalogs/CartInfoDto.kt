/*
 * Carries cart details in a form that can be sent through an Android Parcel. writeToParcel and the
 * private Parcel constructor must handle fields in the same order: cart, cart_id, cart_items,
 * facet, then the three booleans. Changing the order or a field on only one side would misalign
 * every later read. CREATOR rebuilds the object by calling the private constructor, and Cart and
 * CartItem are nested using their own writeToParcel and CREATOR.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class CartInfoDto(
        val cart: Cart?,
        val cart_id: String?,
        val cart_items: List<CartItem>?,
        val facet: String?,
        val is_authenticated: Boolean?,
        val is_bulk_info_required: Boolean?,
        val validate_cart: Boolean?
):Parcelable{
        // Nullable values are written with a leading presence flag (0 = null)
        private constructor(source: Parcel) : this(
                source.readInt().let { if (it == 0) null else Cart.CREATOR.createFromParcel(source) },
                source.readString(),
                source.readInt().let {
                        // After the presence flag comes a count and then each item. Two items are
                        // read as 1, 2, item, item. An empty list (1, 0) comes back empty rather
                        // than null.
                        if (it == 0) null else {
                                val size = source.readInt()
                                ArrayList<CartItem>(size).apply { repeat(size) { add(CartItem.CREATOR.createFromParcel(source)) } }
                        }
                },
                source.readString(),
                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                source.readInt().let { if (it == 0) null else source.readInt() != 0 }
        )

        /**
         * Returning 0 reports no special contents, such as file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(dest: Parcel, flag: Int) {
                if(cart!= null) {
                        dest.writeInt(1)
                        // The cart is written inline right after its flag, and the outer flag
                        // value is not passed on.
                        cart.writeToParcel(dest, 0)
                } else {
                        dest.writeInt(0)
                }

                // Strings need no presence flag because writeString records null itself and
                // readString returns it.
                dest.writeString(cart_id)
                if(cart_items!= null){
                             dest.writeInt(1)
                             dest.writeInt(cart_items.size)
                             for(i in cart_items){
                                     i.writeToParcel(dest,0)
                             }
                }else{
                        dest.writeInt(0)
                }
                dest.writeString(facet)
                if(is_authenticated!= null){
                        dest.writeInt(1)
                        // Writing is_authenticated = false gives 1 then 0. On reading, any nonzero
                        // second int counts as true.
                        dest.writeInt(if(is_authenticated) 1 else  0)
                }else{
                        dest.writeInt(0)
                }
                if(is_bulk_info_required!= null){
                        dest.writeInt(1)
                        dest.writeInt(if(is_bulk_info_required) 1 else  0)
                }else{
                        dest.writeInt(0)
                }
                if(validate_cart!= null){
                        dest.writeInt(1)
                        dest.writeInt(if(validate_cart) 1 else  0)
                }else{
                        dest.writeInt(0)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CartInfoDto> = object : Parcelable.Creator<CartInfoDto> {
                        override fun createFromParcel(source: Parcel): CartInfoDto = CartInfoDto(source)
                        override fun newArray(size: Int): Array<CartInfoDto?> = arrayOfNulls(size)
                }
        }
}
