/*
 * Adapts a NetworkCallback to one three-argument completion. On success the raw payload is logged,
 * then its text form is parsed into an AddAddressResponse. On failure the error payload is logged
 * and only the exception's message is passed on.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.extensions.print
import braronix.com.braronix.models.address.AddAddressResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class AddAddressCallback(private var completion: (Boolean, AddAddressResponse?, String?) -> Unit) : NetworkCallback {
    override fun handleOnSuccess(data: Any) {
        print("add_address_response", "add_address_response-----success---->>>$data")
        val response = JsonUtils.fromJson(data.toString(), AddAddressResponse::class.java)
        // The error slot is null on success, so callers can branch on the Boolean alone.
        completion(true, response, null)
    }


    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        print("add_address_response", "add_address_response-----failure---->>>$err")
        completion(false, null, exception.errorMessage)
    }
}
