/*
 * Maps each payment mode to its value string; casing differs per mode, for example "upi" against
 * "COD".
 */
package braronix.com.braronix.enums

enum class PaymentModes(val value: String) {
    CREDIT_CARD("credit_card"),
    DEBIT_CARD("debit_card"),
    WALLET("wallet"),
    COD("COD"),
    CHEQUE("CHEQUE"),
    NEFT("NEFT"),
    UPI("upi")
}
