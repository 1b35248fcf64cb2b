/*
 * Maps each notification kind to the lowercase string held in value.
 */
package braronix.com.braronix.enums

enum class NotificationType(val value: String) {
    CATEGORY("categories"),
    SKU("sku"),
    SEARCH("search")
}
