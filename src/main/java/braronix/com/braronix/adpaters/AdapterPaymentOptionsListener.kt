/*
 * Declares a single callback, taking no arguments, for choosing the prepaid option.
 */
package braronix.com.braronix.adpaters

interface AdapterPaymentOptionsListener{
    fun onChoosePrepaidClick()
}
