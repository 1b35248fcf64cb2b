/*
 * Two plain constants choosing between a grid and a horizontal list, with no data.
 */
package braronix.com.braronix.enums

enum class ProductListType {
    GRID, HORIZONTAL_LIST
}
