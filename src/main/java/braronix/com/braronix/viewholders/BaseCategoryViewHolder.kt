/*
 * Binds one SubCategory into a card, setting its title, its image and its highlight text as the
 * offer label. A tap anywhere on the card calls onClick with -1, null and the SubCategory, leaving
 * the caller to act on the object. The class extends RecyclerView.ViewHolder directly, and setData
 * ignores index and context.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.response.Category.SubCategory
import braronix.com.braronix.widgets.IBImageView

class BaseCategoryViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

    private val TAG = BaseCategoryViewHolder::class.java.simpleName

    private var categoryImage: IBImageView = mView.findViewById(R.id.category_image)

    private var categoryTitle: AppCompatTextView = mView.findViewById(R.id.title)

    private var categoryOffer: AppCompatTextView = mView.findViewById(R.id.text_discount)

    private val mCategoryCard: CardView = mView.findViewById(R.id.category_card)

    fun setData(index: Int, data: SubCategory, context: Context, onClick: (Int?, ArrayList<View>?, Any?) -> Unit) {
        categoryTitle.text=data.title
        categoryImage.setImage(data.image)
        categoryOffer.text=data.highlight_text
        mCategoryCard.setOnClickListener {
            onClick.invoke(-1, null, data)
        }
    }

}
