/*
 * Parses a reply into an AddressBean and reports it with true. A failure reports null with the
 * exception's errorMessage and ignores err.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.bean.AddressBean
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class UserAddressesCallback(private val completion: (Boolean, AddressBean?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any) {
        // No status or content check is made, so any parsed bean counts as success.
        val bean = JsonUtils.fromJson(data.toString(), AddressBean::class.java)
        completion.invoke(true, bean, null)
    }

    override fun handleOnFailure(
        exception: IBBaseException,
        err: Any
    ) {
        completion(false, null, exception.errorMessage)
    }
}
