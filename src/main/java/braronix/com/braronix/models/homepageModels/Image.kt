/*
 * Holds one image string plus its micro, mini and small variants.
 */
package braronix.com.braronix.models.homepageModels

data class Image(
    val image: String,
    val image_micro: String,
    val image_mini: String,
    val image_small: String
)
