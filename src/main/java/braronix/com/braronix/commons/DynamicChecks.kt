/*
 * Reads from the "dynamic_checks" remote config JSON which profile fields the user must fill in.
 */
package braronix.com.braronix.commons

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import braronix.com.braronix.network.deprecated.utils.JsonUtils

object DynamicChecks {
    private val modelDynamicChecks = JsonUtils.fromJson(FirebaseRemoteConfig.getInstance().getString("dynamic_checks"), ModelDynamicChecks::class.java)
    /**
     * If fromJson returns null, GST becomes optional, while email, name and phone stay required.
     */
    var IS_GST_REQUIRED = modelDynamicChecks?.gst_required ?: false
    var IS_EMAIL_REQUIRED = modelDynamicChecks?.email_required ?: true
    var IS_NAME_REQUIRED = modelDynamicChecks?.name_required ?: true
    var IS_PHONE_REQUIRED = modelDynamicChecks?.phone_required ?: true
}
