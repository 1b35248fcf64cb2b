/*
 * Pairs each deal kind with the one-letter string held in its type field.
 */
package braronix.com.braronix.enums

enum class DealTypes(val type: String) {
    MULTIPLE_SKU("m"),
    SINGLE_SKU("s")
}
