package braronix.com.braronix.binding.ui.data

/**
 * What a LiveData of the binding screens carries: the data with its load status, and a message
 * when the status is ERROR.
 */
data class Result<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T): Result<T> = Result(Status.SUCCESS, data, null)

        fun <T> error(message: String): Result<T> = Result(Status.ERROR, null, message)

        fun <T> loading(): Result<T> = Result(Status.LOADING, null, null)
    }
}
