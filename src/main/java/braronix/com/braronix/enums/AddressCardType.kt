/*
 * Four plain constants, carrying no data, naming kinds of address card.
 */
package braronix.com.braronix.enums

enum class AddressCardType {
    REGULAR, PICKER, SWITCHER, NO_ACTION
}
