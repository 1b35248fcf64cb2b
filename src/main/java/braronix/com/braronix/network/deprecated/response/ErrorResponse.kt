package braronix.com.braronix.network.deprecated.response

/**
 * Body of an error reply: {"data": {"msg": "..."}}.
 */
data class ErrorResponse(val data: Data?) {
    data class Data(val msg: String?)
}
