/*
 * Maps four bank constants to the short code strings held in code.
 */
package braronix.com.braronix.enums

enum class NBBankCodes(val code: String) {
    AXIS_BANK("AXIB"), HDFC_BANK("HDFB"), ICICI_BANK("ICIB"), SBI_BANK("SBIB")
}
