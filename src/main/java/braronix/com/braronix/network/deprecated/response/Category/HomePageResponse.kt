package braronix.com.braronix.network.deprecated.response.Category

import braronix.com.braronix.network.latest.models.catalogs.UserData

/**
 * Reply of the homepage: the sections in data, and the cart count in user_data.
 */
data class HomePageResponse(val status: String?, val data: Data, val user_data: UserData?)
