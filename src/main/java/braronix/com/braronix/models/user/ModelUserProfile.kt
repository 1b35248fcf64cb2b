package braronix.com.braronix.models.user

import braronix.com.braronix.network.deprecated.response.LoginResponse

/** The stored user profile is the profile reply itself. */
typealias ModelUserProfile = LoginResponse
