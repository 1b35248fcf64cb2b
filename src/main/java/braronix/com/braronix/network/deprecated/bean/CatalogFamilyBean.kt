package braronix.com.braronix.network.deprecated.bean

/**
 * The data of a catalog family reply. No caller reads a field of it.
 */
class CatalogFamilyBean
