package braronix.com.braronix.network.deprecated.bean

/**
 * A child category has the shape of its parent category bean. A class, not a typealias, because
 * HotCategoriesBean.java names it.
 */
class ChildCategories : HotCategoriesBean()
