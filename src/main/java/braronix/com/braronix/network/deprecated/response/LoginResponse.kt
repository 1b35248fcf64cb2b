package braronix.com.braronix.network.deprecated.response

/**
 * The profile reply of login, register, OTP and profile calls (also used as ModelUserProfile).
 * msg is "200" on an OTP success; accounts lists the emails to pick from on a "102".
 */
data class LoginResponse(
        val status: String?,
        val msg: String?,
        val enable_after: Double?,
        val accounts: List<String>?,
        val data: Data
) {
    data class Data(
            val id: String?,
            val name: String,
            val email: String,
            val phone: String?,
            val gstin_number: String?,
            val is_guest: Int?,
            val token: String,
            val cart_id: String?,
            val cart_count: String?,
            val quotation_id: String?,
            val msg: String?
    )
}
