package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.response.Category.Category

/*
    This adapter is used show the Hot Sub-Categories module
 */
class HotSubCategoriesAdapter(private val mData: List<Category>,
                              context: Context,
                                onClick : ((position: Int?, list: ArrayList<View>?, any: Any) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = HomeProductsAdapter::class.java.simpleName

    private var mContext: Context = context

    /**
     * When no onClick is given, tapping a row does nothing.
     */
    private var mOnClick = onClick

    /**
     * Create the layout and inflate to the viewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.row_hot_sub_category, parent, false)

        return ViewHolder(root)
    }

    /**
     * Set the sub-category name and the click handler for the row
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is ViewHolder -> {
                // The safe call skips setting the name if the inflated layout has no view with
                // this id.
                holder.subCategoryName?.text = mData[position].name


                // The callback always receives 0 as the position and null as the view list. The
                // tapped Category is the third argument. mData[position] uses the position
                // captured when the row was bound.
                holder.container?.setOnClickListener {
                    mOnClick?.let {
                        it.invoke(0, null, mData[position])
                    }
                }


            }

        }
    }

    /**
     * Get the total number of elements in adapter
     */
    override fun getItemCount(): Int {
        return mData.size
    }


    /**
     * There is a list view, each list item of which is defined by view holder
     */
    private inner class ViewHolder(mView: View) :
        RecyclerView.ViewHolder(mView) {

        val subCategoryName = mView.findViewById<AppCompatTextView>(R.id.text_sub_category_name)

        val container = mView.findViewById<ConstraintLayout>(R.id.container)
    }


}
