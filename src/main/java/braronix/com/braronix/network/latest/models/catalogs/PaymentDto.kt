/*
 * Carries one checkout state between Android components: the cart and its items, the user, saved
 * and session shipping addresses, the stage and the payment mode.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcelable
import braronix.com.braronix.network.deprecated.bean.UserAddressDetail
import kotlinx.android.parcel.Parcelize

/**
 * Every property is nullable, and the list properties are mutable types, so their contents can
 * change after creation even though the references cannot.
 */
@Parcelize
data class PaymentDto(
    val cart: Cart?,
    val cart_id: String?,
    val cart_items: MutableList<CartItem>?,
    val facet: String?,
    val is_authenticated: Boolean?,
    val is_bulk_info_required: Boolean?,
    val is_email_registered: Boolean?,
    val session_shipping_address: UserAddressDetail?,
    val shipping_address: UserAddressDetail?,
    val stage: Int?,
    val update_timestamp: String?,
    val user: User?,
    val payment_mode: String?,
    val user_addresses: ArrayList<UserAddressDetail>?,
    val validate_cart:Boolean?
) : Parcelable
