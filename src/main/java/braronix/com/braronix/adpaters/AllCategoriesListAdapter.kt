/*
 * Shows a list of categories in a RecyclerView, as horizontal rows when isMinimal is true or as
 * grid cells otherwise, both bound through one ViewHolder. Each bound row takes its image from
 * icon, or from images.micro when icon is null, and shows a forward arrow only when the category
 * has child categories. With a null or empty list, grid mode still reports 20 rows, and each one
 * shows its mock placeholder. Minimal mode then reports no rows. A tap on a row passes its
 * position to mOnClick.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.response.Category.Category
import braronix.com.braronix.widgets.IBImageView
import braronix.com.braronix.widgets.MockPlaceHolder

/**
 * mOnClick receives -1, a null view list and the tapped position boxed as Any. When it is null,
 * taps do nothing.
 */
class AllCategoriesListAdapter(
    private val mData: List<Category>?,
    context: Context,
    private val isMinimal: Boolean = false,
    private val mOnClick: ((Int, ArrayList<View>?, Any?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG: String = this::class.java.simpleName
    private var mContext: Context = context


    /**
     * viewType is ignored, and each holder's layout is chosen only by isMinimal, which is fixed
     * for the adapter's lifetime.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (isMinimal) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_category_horizontal, parent, false)
            holder = ViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_category_grid, parent, false)
            holder = ViewHolder(v)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // This branch is reached only in grid mode, since minimal mode reports zero rows for
            // empty data. The image and name are left unset, so the placeholder is all the row
            // shows.
            if (mData.isNullOrEmpty()) {
                holder.mockGrid?.visibility = View.VISIBLE
            } else {
                holder.mockGrid?.visibility = View.GONE

                // With both icon and images.micro null, setImage gets null plus the not-found URL
                // string as its second argument.
                if (mData[position].icon !== null) {
                    Log.d(
                        "Allcatlistadapter",
                        "in the category icon "
                    )

                    holder.categoryImage.setImage(
                        mData[position].icon,
                        mContext.getString(R.string.url_product_not_found)
                    )
                } else {
                    Log.d(
                        "Allcatlistadapter",
                        "in the category micro ${mData?.get(position)?.images?.micro} "
                    )

                    holder.categoryImage.setImage(
                        mData?.get(position)?.images?.micro,
                        mContext.getString(R.string.url_product_not_found)
                    )
                }

                holder.categoryName.text = mData[position].name

                // Either a null or an empty child_cats list hides the arrow. The safe call skips
                // layouts that lack a forward_arrow view.
                if (mData[position].child_cats.isNullOrEmpty()) {
                    holder.forwardArrow?.visibility = View.GONE
                } else {
                    holder.forwardArrow?.visibility = View.VISIBLE
                }

                // The listener captures the position at bind time, and a rebind replaces it.
                holder.containerView.setOnClickListener {
                    mOnClick?.invoke(-1, null, position)
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return if (mData.isNullOrEmpty()) {
            // grid mode shows placeholder rows when there is no data
            if (isMinimal) 0 else 20
        } else {
            // For example, a three-item list reports 3, in either mode.
            mData.size
        }
    }

    private inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val categoryImage: IBImageView = v.findViewById(R.id.category_image)
        val categoryName: AppCompatTextView = v.findViewById(R.id.category_name)
        val containerView: ConstraintLayout = v.findViewById(R.id.container_view)
        /**
         * Both of these lookups are nullable because a layout may not contain that id, and each
         * use goes through a safe call.
         */
        val forwardArrow: AppCompatImageButton? = v.findViewById(R.id.forward_arrow)
        val mockGrid: MockPlaceHolder? = v.findViewById(R.id.mock_grid)
    }
}
