package braronix.com.braronix.network.deprecated.response.Category

import braronix.com.braronix.network.deprecated.bean.MenuCategoryBean

/**
 * Reply of one category, read for its children_cats.
 */
data class MenuCategoryResponse(val status: String?, val data: MenuCategoryBean?)
