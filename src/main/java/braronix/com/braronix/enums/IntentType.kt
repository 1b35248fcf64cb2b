/*
 * Constants put into intents as the Serializable type extra by the product list launchers in
 * ActivityExtensions.
 */
package braronix.com.braronix.enums

enum class IntentType {
    CATEGORIES,
    APP_ONLY_DEAL,
    QUERY,
    CLEARANCE_SALE,
    KEY_VALUE_LIST,
    PLAIN_TEXT,
    HTML_TEXT,
    EMAIL_UPDATE,
    PHONE_UPDATE,
    GST_UPDATE,
    NAME_UPDATE,
    DEEPLINK
}
