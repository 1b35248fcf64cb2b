/*
 * Groups the home page content: banner, feature, top-selling and hot-category lists, per-platform
 * version values, share url and a GSTIN flag.
 */
package braronix.com.braronix.models.homepageModels

data class Data(
    val android_v: String,
    val app_update_prompt: Any,
    val banners: List<Banner>,
    val best_deals: List<Any>,
    val feature_products: List<FeatureProduct>,
    val gstin_req: Boolean,
    val hot_categories: List<HotCategory>,
    val ios_v: Int,
    val share_url: String,
    val top_selling: List<TopSelling>
)
