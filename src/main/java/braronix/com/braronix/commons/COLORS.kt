/*
 * Reads three theme colours from the "colors" remote config JSON and turns them into Android
 * colour ints the first time COLORS is used.
 */
package braronix.com.braronix.commons

import android.graphics.Color
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import braronix.com.braronix.network.deprecated.utils.JsonUtils

object COLORS {
    /**
     * The !! throws if fromJson returns null, and parseColor throws on a malformed colour string,
     * so there is no fallback colour.
     */
    private val modelColors = JsonUtils.fromJson(
        FirebaseRemoteConfig.getInstance().getString("colors"),
        ModelColors::class.java
    )!!

    var THEME_COLOR = Color.parseColor(modelColors.theme_color)
    var THEME_COLOR_LIGHT = Color.parseColor(modelColors.theme_color_light)
    var THEME_COLOR_DARK = Color.parseColor(modelColors.theme_color_dark)
}
