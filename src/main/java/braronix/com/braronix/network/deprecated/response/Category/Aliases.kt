package braronix.com.braronix.network.deprecated.response.Category

import braronix.com.braronix.network.latest.models.catalogs.Image

/** Category images {large, medium, micro, mini}, parcelled through its CREATOR. */
typealias ModelImage = Image
