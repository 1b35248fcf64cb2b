/*
 * Turns a null Boolean into false; true and false pass through unchanged.
 */
package braronix.com.braronix.extensions

fun Boolean?.optionalToFalse(): Boolean {
    return this ?: false
}
