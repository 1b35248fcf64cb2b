/*
 * Groups fixed integer codes for intent types and request codes into nested objects.
 */
package braronix.com.braronix.commons

class Constants {
    object INTENT_TYPE {
        const val LOGIN_WITH_OTP = 4
        const val LOGIN_WITH_PASSWORD = 5
    }

    /**
     * The values 6 to 8 do not overlap the intent type values 4 and 5.
     */
    object REQUEST_CODES {
        const val UPDATE_USER_PROFILE = 6
        const val USER_LOGIN = 7
        const val USER_INPUT_PASSWORD = 8
    }
}
