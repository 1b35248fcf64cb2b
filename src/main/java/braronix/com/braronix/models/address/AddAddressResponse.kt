package braronix.com.braronix.models.address

/**
 * Reply of adding an address. Success comes from the HTTP status; no caller reads a field of it.
 */
class AddAddressResponse
