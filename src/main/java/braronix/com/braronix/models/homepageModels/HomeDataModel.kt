/*
 * Groups a Data value, a status string and a UserData value.
 */
package braronix.com.braronix.models.homepageModels

data class HomeDataModel(
    val data: Data,
    val status: String,
    val user_data: UserData
)
