/*
 * Shows a list of parent categories with one of them highlighted as the selected tab. Each row
 * shows the category name and image, and its container is painted white when its position equals
 * mSelectedTab, otherwise in the divider colour. setTabSelected moves the selection and rebinds
 * every row. A tap only invokes mOnClick, so changing the selection is left to the caller.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.helpers.ImageHelper
import braronix.com.braronix.network.deprecated.response.Category.Category

class HotParentCategoriesAdapter(
    private val mData: List<Category>,
    private val mContext: Context,
    private var mSelectedTab: Int = 0,
    private val mOnClick: ((pos: Int, viewsToAnimate: ArrayList<View>?, data: Any?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG: String = HomeProductsAdapter::class.java.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_hot_parent_category, parent, false)

        return ViewHolder(view)
    }

    /**
     * A full rebind is needed because both the old and the new selected row must repaint. A tabPos
     * outside the list highlights no row.
     */
    fun setTabSelected(tabPos: Int) {
        mSelectedTab = tabPos
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder; findViewById returns null when the layout lacks an id,
     * which the safe calls in onBindViewHolder allow for.
     */
    private inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val parentCategoryName = mView.findViewById<AppCompatTextView>(R.id.text_category_name)
        val parentCategoryImage = mView.findViewById<AppCompatImageView>(R.id.category_image)
        val container = mView.findViewById<ConstraintLayout>(R.id.container)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                holder.container?.setBackgroundColor(
                    if (position == mSelectedTab) Color.WHITE
                    else ContextCompat.getColor(mContext, R.color.divider)
                )

                holder.parentCategoryName?.text = mData[position].name

                holder.parentCategoryImage?.let {
                    ImageHelper.setImage(mContext, it, "http://" + mData[position].image_mini, true)
                }


                holder.container?.setOnClickListener {
                        // The callback receives 0 as pos and the adapter position as data, so a
                        // listener reads the tapped index from the third argument. A null mOnClick
                        // makes the tap do nothing.
                        mOnClick?.invoke(0, null, position)
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return mData.size
    }


}
