/*
 * Maps nine wallet constants to code strings whose casing differs, such as "paytm" and "ITZC".
 */
package braronix.com.braronix.enums

enum class WalletCodes(val code: String) {
    PayTM("paytm"),
    Mobikwik("mobikwik"),
    PayUMoney("payuw"),
    Oxigen("OXICASH"),
    Airtel_Money("AMON"),
    YPay_Cash("YPAY"),
    PayZapp("PayZ"),
    PayCash("PAYCASH"),
    ItzCash("ITZC")
}
