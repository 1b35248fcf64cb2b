/*
 * Snackbar retry that reloads the product page with the activity's mIntentSku; it does nothing
 * while that is null.
 */
package braronix.com.braronix.activity

class GetPdpDataRetryAction(private val parent: GetPdpDataCallback) : () -> Unit {

        override fun invoke() {
            parent.activity.mIntentSku?.let {
                parent.activity.getPdpData(it)
            }
        }
    }
