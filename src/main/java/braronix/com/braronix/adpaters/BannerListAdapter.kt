/*
 * Shows deal banners in a staggered grid, one IBImageView per DealObject, using rows inflated from
 * row_single_banner. Binding passes the image URL to IBImageView.setImage. When the image reports
 * its size, the callback resizes the image through a shared ConstraintSet, stores the size in
 * mSizeMap and sets the row's span. A tap on a banner passes its DealObject to the constructor's
 * click callback.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.response.Category.DealObject
import braronix.com.braronix.widgets.IBImageView

class BannerListAdapter(
    private val mData: ArrayList<DealObject>,
    private val mContext: Context,
    private val mOnClick: Function3<Int, java.util.ArrayList<View>?, Any, Unit>
) :
    RecyclerView.Adapter<BannerListAdapter.ViewHolder>() {

    /**
     * One ConstraintSet serves every row. Each callback first clones that row's own layout into
     * it, so constraints left by an earlier row are replaced rather than merged.
     */
    private val set = ConstraintSet()
    /**
     * Keyed by adapter position and holds (width, height), in that order.
     */
    private val mSizeMap = SparseArray<Pair<Int, Int>>()

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val bannerImage: IBImageView

        val containerCard: CardView

        val constraintLayout: ConstraintLayout

        init {
            with(mView) {
                bannerImage = findViewById(R.id.banner_image)
                containerCard = findViewById(R.id.container_card)
                constraintLayout = findViewById(R.id.constraint_layout)
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_single_banner, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mData.size

    fun isHorizontalBanner(position: Int) = true

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        holder.bannerImage.setImage(
            url = item.image.url,
            urlPlaceHolder = mContext.getString(R.string.url_product_not_found)
        ) { height, width ->
            set.clone(holder.constraintLayout)
            // Width comes first: a 400 wide by 200 tall image gives "400:200".
            set.setDimensionRatio(holder.bannerImage.id, String.format("%d:%d", width, height))
            set.applyTo(holder.constraintLayout)
            // The entry for this position is overwritten each time its image reports a size.
            mSizeMap[position] = Pair(width, height)
            // Images wider than tall span every column. Square or taller images take a single
            // column.
            holder.itemView.layoutParams.apply {
                // The cast needs the RecyclerView to use a StaggeredGridLayoutManager. With any
                // other layout manager the row's params are a different type and the cast throws
                // ClassCastException.
                this as StaggeredGridLayoutManager.LayoutParams
                isFullSpan = width > height
            }
        }

        holder.bannerImage.setOnClickListener {
            // The position is sent as -1 and no shared views are passed, so only the DealObject
            // identifies the tapped banner.
            mOnClick(-1, null, item)
        }
    }

}
