/*
 * Loads the contact phone, email and share text from the "contact_details" remote config JSON.
 * Built-in values are used when fromJson returns null.
 */
package braronix.com.braronix.commons

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import braronix.com.braronix.network.deprecated.utils.JsonUtils

object ContactDetails {
    private val modelContact = JsonUtils.fromJson(FirebaseRemoteConfig.getInstance().getString("contact_details"), ModelContactDetails::class.java)
    /**
     * Phone is nullable in ModelContactDetails, so this fallback also covers a parsed object that
     * has no phone.
     */
    var CONTACT_PHONE = modelContact?.phone ?: "5550100100"
    var CONTACT_EMAIL = modelContact?.email ?: "care@shop.example"
    var SHARE_DETAILS = modelContact?.app_share_details ?:
    AppShareDetails("Check out this new app", "Hey, I found this interesting Business shopping site and thought you may like it too. http://www.shop.example")
}
