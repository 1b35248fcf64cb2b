/*
 * Renders the home page as a vertical list with one row per Section from a HomePageResponse.
 * getItemViewType maps each section's data_type string to an integer in ViewHolders, and
 * onCreateViewHolder inflates the layout and holder for that integer. onBindViewHolder then
 * switches on the same string, casts the holder and hands it the section, position, context and
 * click callback. The string-to-integer mapping and the bind switch must stay in agreement, or a
 * cast in onBindViewHolder fails at runtime. mSections is observed so that reassigning it reports
 * changes, while updateCategories edits the first section in place.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.extensions.autoNotify
import braronix.com.braronix.network.deprecated.response.Category.Category
import braronix.com.braronix.network.deprecated.response.Category.HomePageResponse
import braronix.com.braronix.network.deprecated.response.Category.Section
import braronix.com.braronix.viewholders.AppOnlyDealsListViewHolder
import braronix.com.braronix.viewholders.BannerGridsViewHolder
import braronix.com.braronix.viewholders.BaseViewHolder
import braronix.com.braronix.viewholders.CarouselViewHolder
import braronix.com.braronix.viewholders.HotCategoriesListViewHolder
import braronix.com.braronix.viewholders.ProductListViewHolder
import braronix.com.braronix.viewholders.TrendingCategoriesListViewHolder

import kotlin.properties.Delegates

/**
 * data is read only once, to seed mSections, and mOnClick is passed unchanged to every holder that
 * gets bound.
 */
class HomeProductsAdapter(data: HomePageResponse,
                          private var mContext: Context,
                          private var mOnClick: (pos: Int?, viewsToAnimate: ArrayList<View>?, data: Any?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Integer view types that RecyclerView hands back to onCreateViewHolder. They must stay
     * distinct from each other and from -1, which getItemViewType returns for unknown sections.
     */
    object ViewHolders {
        const val BANNER = 0
        const val APP_ONLY_DEALS = 1
        const val FEATURED = 2
        const val TOP_SELLING = 3
        const val BANNER_GRIDS = 4
        const val DEALS_OF_THE_DAY = 5
        const val LIMITED_PERIOD_DEALS = 6
        const val TRENDING_CATEGORIES = 7
        const val HOT_CATEGORIES = 8
    }

    /**
     * data_type strings as they arrive in the response. Inside the class, unqualified names such
     * as APP_ONLY_DEALS resolve to these strings, while the integers are always written as
     * ViewHolders.X. BANNER_GRIDS and DEALS_OF_THE_DAY hold the same string, so in each when that
     * string matches the BANNER_GRIDS branch, which comes first.
     */
    companion object ViewHolderTypes {
        const val BANNER = "banners"
        const val APP_ONLY_DEALS = "app_only_deals"
        const val FEATURED = "featured_products"
        const val TOP_SELLING = "top_selling"
        const val BANNER_GRIDS = "deals_of_the_day"
        const val DEALS_OF_THE_DAY = "deals_of_the_day"
        const val LIMITED_PERIOD_DEALS = "limited_period_products"
        const val TRENDING_CATEGORIES = "trending_categories"
        const val HOT_CATEGORIES = "hot_categories"
    }

    private val TAG: String = HomeProductsAdapter::class.java.simpleName

    // Sections are matched by data type when notifying changes
    private var mSections: ArrayList<Section> by Delegates.observable(data.data.sectionsList) { _, old, new ->
        autoNotify(old, new) { o, n ->
            o.data_type == n.data_type
        }
    }

    /**
     * Replaces the first section's categories in place. Null input or an empty section list does
     * nothing. The mSections reference is not reassigned, so the observer above does not fire: the
     * first row is notified instead, so that its strip is bound to the new list.
     */
    fun updateCategories(categories: ArrayList<Category>?) {
        categories?.let {
            val list = mSections.firstOrNull()?.categories

            list?.clear()
            list?.addAll(it)
            // Row 0 is rebound whatever its data_type, because the first section always sits at
            // position 0.
            if (list != null) notifyItemChanged(0)
        }
    }

    /**
     * Builds a holder from the view type alone. FEATURED, TOP_SELLING and LIMITED_PERIOD_DEALS
     * share row_product_list and ProductListViewHolder, but they keep separate type integers, so
     * RecyclerView reuses their views only within each type and never across them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            ViewHolders.BANNER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_carousel, parent, false)

                viewHolder = CarouselViewHolder(view)
            }
            ViewHolders.APP_ONLY_DEALS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_app_only_deals_list, parent, false)

                viewHolder = AppOnlyDealsListViewHolder(view)
            }
            ViewHolders.FEATURED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_product_list, parent, false)

                viewHolder = ProductListViewHolder(view)
            }
            ViewHolders.TOP_SELLING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_product_list, parent, false)

                viewHolder = ProductListViewHolder(view)
            }
            ViewHolders.BANNER_GRIDS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_banners_list, parent, false)

                viewHolder = BannerGridsViewHolder(view)
            }
            ViewHolders.LIMITED_PERIOD_DEALS -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_product_list,
                    parent,
                    false
                )

                viewHolder = ProductListViewHolder(view)
            }
            ViewHolders.TRENDING_CATEGORIES -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_trending_categories_list,
                    parent,
                    false
                )

                viewHolder = TrendingCategoriesListViewHolder(view)
            }
            ViewHolders.HOT_CATEGORIES -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_hot_categories_list,
                    parent,
                    false
                )

                viewHolder = HotCategoriesListViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.empty_view,
                    parent,
                    false
                )

                viewHolder = BaseViewHolder(view)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the section's string rather than on the holder's class, so every cast
        // relies on getItemViewType having mapped the same string. For example, a
        // "featured_products" section at position 2 gets type 2, a ProductListViewHolder is
        // created for it, and the FEATURED branch casts to that class. A section with an unknown
        // type matches no branch.
        when (mSections[position].data_type) {
            APP_ONLY_DEALS -> {
                (holder as AppOnlyDealsListViewHolder).setData(
                    position,
                    mSections[position],
                    mContext,
                    mOnClick
                )
            }
            BANNER_GRIDS -> {
                (holder as BannerGridsViewHolder).setData(
                    position,
                    mSections[position],
                    mContext,
                    mOnClick
                )
            }
            FEATURED -> {
                (holder as ProductListViewHolder).setData(
                    position,
                    mSections[position],
                    mContext,
                    mOnClick
                )
            }
            BANNER -> {
                (holder as CarouselViewHolder).setData(
                    position,
                    mSections[position],
                    mContext,
                    mOnClick
                )
            }
            HOT_CATEGORIES -> {
                (holder as HotCategoriesListViewHolder).setData(
                    position,
                    mSections[position],
                    mContext,
                    mOnClick
                )
            }
            TOP_SELLING -> {
                (holder as ProductListViewHolder).setData(
                    position,
                    mSections[position],
                    mContext,
                    mOnClick
                )
            }
            TRENDING_CATEGORIES -> {
                (holder as TrendingCategoriesListViewHolder).setData(
                    position,
                    mSections[position],
                    mContext,
                    mOnClick
                )
            }
            LIMITED_PERIOD_DEALS -> {
                (holder as ProductListViewHolder).setData(
                    position,
                    mSections[position],
                    mContext,
                    mOnClick
                )
            }
        }
    }

    /**
     * RecyclerView calls this before creating or reusing a holder for a position, and the result
     * picks the holder class. A "deals_of_the_day" section resolves to ViewHolders.BANNER_GRIDS
     * (4), so it is drawn by BannerGridsViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mSections[position].data_type) {
            APP_ONLY_DEALS -> ViewHolders.APP_ONLY_DEALS
            BANNER -> ViewHolders.BANNER
            BANNER_GRIDS -> ViewHolders.BANNER_GRIDS
            FEATURED -> ViewHolders.FEATURED
            HOT_CATEGORIES -> ViewHolders.HOT_CATEGORIES
            TOP_SELLING -> ViewHolders.TOP_SELLING
            TRENDING_CATEGORIES -> ViewHolders.TRENDING_CATEGORIES
            LIMITED_PERIOD_DEALS -> ViewHolders.LIMITED_PERIOD_DEALS
            else -> -1 // onCreateViewHolder falls back to the empty view
        }
    }

    /**
     * One row per section. The count reads the current mSections, so a reassigned list is
     * reflected at the next layout.
     */
    override fun getItemCount(): Int {
        return mSections.size
    }
}
