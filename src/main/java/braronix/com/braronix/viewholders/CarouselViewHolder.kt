/*
 * Binds a section that pairs an image carousel of deal banners with a horizontal category list.
 * setData stores the section's deals and click callback in fields and then sets the carousel page
 * count. The carousel asks imageListener for each page image, and imageListener reads those fields
 * by page position, so they must be set before pages render. A banner tap reports (-1, null, deal)
 * to the same callback that is handed to the category adapter.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.synnapps.carouselview.CarouselView
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.CategoryListHorizontalAdapter
import braronix.com.braronix.extensions.setHorizontalLayoutManager
import braronix.com.braronix.helpers.ImageHelper
import braronix.com.braronix.network.deprecated.response.Category.DealObject
import braronix.com.braronix.network.deprecated.response.Category.Section

class CarouselViewHolder(mView: View) : BaseViewHolder(mView) {

    private val TAG = CarouselViewHolder::class.java.simpleName

    private var mCarouselView = mView.findViewById<CarouselView>(R.id.carousel_view)
    private var mRecyclerView = mView.findViewById<RecyclerView>(R.id.recycler_view)
    private val mListContainer = mView.findViewById<CardView>(R.id.list_container)
    private var bannerClickListener: ((Int?, ArrayList<View>?, Any?) -> Unit)? = null

    private var mBanners: ArrayList<DealObject>? = null

    override fun setData(index: Int, data: Section, context: Context, onClick: (Int?, ArrayList<View>?, Any?) -> Unit) {
        super.setData(index, data, context, onClick)
        // Kept in a field because the page click handlers created later by imageListener invoke
        // it, not the onClick parameter.
        bannerClickListener = onClick

        mBanners = data.deals?.objects
        if (mBanners != null) {
            // Page count follows the deals, and is zero when there are none; the image listener
            // reads mBanners by page position.
            mCarouselView.pageCount = mBanners!!.size
            // imageListener is a property initialised during construction, so it already exists
            // here even though it is declared below setData.
            mCarouselView.setImageListener(imageListener)
        } else {
            mCarouselView.pageCount = 0
        }

        val resources = context.resources

        if (data.categories == null) {
            mListContainer.visibility = View.GONE
        } else {
            mListContainer.visibility = View.VISIBLE
        }

        // The adapter is rebuilt on every bind, even when categories is null and the container is
        // hidden.
        mRecyclerView.setHorizontalLayoutManager(context)
        mRecyclerView.adapter = CategoryListHorizontalAdapter(data.categories, context, onClick)
    }

    // To set the Images in Main Carousel
    private var imageListener = object : com.synnapps.carouselview.ImageListener {

        override fun setImageForPosition(position: Int, imageView: ImageView) {
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The deal is looked up when the tap happens, so the current mBanners decides
                    // it. For example, a tap on page 2 of three deals passes mBanners[2].
                    bannerClickListener?.invoke(-1, null, mBanners?.get(position))
                }
            })
            if (mBanners != null) {
                // No image is set for a deal that has no image url. mContext comes from the base
                // holder.
                mBanners?.get(position)?.image?.url?.let { ImageHelper.setAspectFitImage(mContext, imageView, it, false); }
            }
        }
    }
}
