/*
 * The private constructor leaves the companion's instance as the sole DBHelper.
 */
package braronix.com.braronix.helpers

class DBHelper private constructor() {

    companion object {
        val instance = DBHelper()
    }
}
