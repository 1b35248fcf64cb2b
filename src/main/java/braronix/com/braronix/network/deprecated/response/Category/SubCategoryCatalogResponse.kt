package braronix.com.braronix.network.deprecated.response.Category

/**
 * Reply of one category, read for sub_category.children_cats.
 */
data class SubCategoryCatalogResponse(val status: String?, val sub_category: Category)
