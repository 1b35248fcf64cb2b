/*
 * Reads the "cache_config" remote config JSON once and exposes whether homepage caching is on.
 */
package braronix.com.braronix.commons

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import braronix.com.braronix.network.deprecated.utils.JsonUtils

object CacheConfig {
    private val modelCacheConfig = JsonUtils.fromJson(FirebaseRemoteConfig.getInstance().getString("cache_config"), ModelCacheConfig::class.java)
    /**
     * Falls back to false when fromJson returns null.
     */
    var HOMEPAGE_CACHE_ENABLED = modelCacheConfig?.homepage ?: false
}
