package braronix.com.braronix.network.deprecated.response.Search

import braronix.com.braronix.network.deprecated.bean.SearchCategoryBean

/**
 * Reply of a product listing (category, search or clearance sale).
 */
data class SearchCategoryResponse(val status: String? = null, val data: SearchCategoryBean? = null)
