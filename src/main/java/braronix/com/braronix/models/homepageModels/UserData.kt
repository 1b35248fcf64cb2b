/*
 * Carries the cart count as a String, not a number.
 */
package braronix.com.braronix.models.homepageModels

data class UserData(
    val cart_count: String
)
