/*
 * Maps the two stock states to lowercase status strings that contain a space.
 */
package braronix.com.braronix.enums

enum class StockStatus(val status: String) {
    IN_STOCK("in stock"), OUT_OF_STOCK("out of stock")
}
