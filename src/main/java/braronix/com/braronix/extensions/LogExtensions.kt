package braronix.com.braronix.extensions

// Logging is disabled; this does nothing.
fun print(TAG: String, message: String) {}

@JvmName("printWithTag")
fun String.print(message: String) = print(this, message)
