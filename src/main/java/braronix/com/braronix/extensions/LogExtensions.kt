package braronix.com.braronix.extensions

// Logging is disabled; this does nothing.
fun print(TAG: String, message: String) {}

// TAG.print(message), as ApiHelper writes it.
@JvmName("printTagged")
fun String.print(message: String) = print(this, message)
