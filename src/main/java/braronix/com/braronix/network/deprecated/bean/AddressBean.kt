package braronix.com.braronix.network.deprecated.bean

/**
 * Reply of the user address list.
 */
data class AddressBean(val data: ArrayList<UserAddressDetail>)
