package braronix.com.braronix.extensions

// Logging is disabled; this does nothing.
fun print(TAG: String, message: String) {}
