/*
 * Binds one category tile showing an image and a name, or a mock placeholder when no category is
 * given. A tap on the tile reports (-1, null, category) to the supplied callback.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.response.Category.Category
import braronix.com.braronix.widgets.IBImageView
import braronix.com.braronix.widgets.MockPlaceHolder

class CategoryWithImageViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
    private val TAG = CategoryWithImageViewHolder::class.java.simpleName
    private val mCategoryImage = mView.findViewById<IBImageView>(R.id.category_image)
    private val mCategoryName = mView.findViewById<AppCompatTextView>(R.id.category_name)
    private val mContainerView = mView.findViewById<ConstraintLayout>(R.id.container_view)
    private val mMockGrid = mView.findViewById<MockPlaceHolder>(R.id.mock_grid)

    /**
     * Null data shows the mock placeholder, clears the click listener and returns early,
     * leaving image and name as they were.
     */
    fun setData(data: Category?, context: Context, onClick: (Int?, ArrayList<View>?, Any?) -> Unit) {
        if (data == null) {
            mMockGrid.visibility = View.VISIBLE
            mContainerView.setOnClickListener(null)
            return
        }
        mMockGrid.visibility = View.GONE
        // An icon takes priority. Otherwise the micro image is drawn with corner value 5. Both
        // paths fall back to the not-found url string.
        if (data.icon != null) {
            mCategoryImage.setImage(data.icon, context.getString(R.string.url_product_not_found))
        } else {
            mCategoryImage.setImageWithCorner(context, data.images?.micro, context.getString(R.string.url_product_not_found), 5)
        }
        mCategoryName.text = data.name
        // The listener captures this bind's data, so a recycled holder always reports the category
        // it was last bound to.
        mContainerView.setOnClickListener {
            onClick(-1, null, data)
        }
    }
}
