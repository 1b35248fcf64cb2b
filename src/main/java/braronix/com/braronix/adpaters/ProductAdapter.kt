/*
 * Shows a product list that can grow page by page, with an optional row after the products.
 * getItemCount adds one row past the data when more pages are expected. getItemViewType marks that
 * position as a load-more footer, or as a no-results message when the list is empty, and
 * onCreateViewHolder inflates the matching layout. Product rows are bound through
 * ProductViewHolder.setData, which receives the click callback, and addData appends pages and
 * refreshes the whole list.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.enums.ProductListType
import braronix.com.braronix.viewholders.BaseViewHolder
import braronix.com.braronix.viewholders.ProductViewHolder

/**
 * Product adapter
 */
class ProductAdapter(
    data: Any?,
    private var mContext: Context,
    private var mOnClick: (Int?, ArrayList<View>?, Any?) -> Unit,
    private var mHasPages: Boolean = false,
    private var mIsFlat: Boolean = false,
    private val mListType: ProductListType = ProductListType.GRID
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = ProductAdapter::class.java.simpleName
    private var mData: ArrayList<Any>? = null

    /**
     * The footer sits at index size, one past the last product, so it is shown only while
     * getItemCount counts the extra row.
     */
    fun isFooter(position: Int): Boolean {
        if (mData == null) return false
        return position == mData!!.size
    }

    companion object ViewHolderTypes {
        const val PRODUCT = 0
        const val LOAD_MORE = -1
        const val NO_DATA = -2
    }

    /**
     * Only an ArrayList input is kept, copied element by element into a new list. Any other input
     * leaves mData null.
     */
    init {
        if (data is ArrayList<*>) {
            mData = ArrayList<Any>()
            (data as ArrayList<Any>).forEach {
                mData?.add(it)
            }
        }
    }

    /**
     * If the constructor got no list, mData stays null and new pages are dropped, though the page
     * flag is still updated.
     */
    fun addData(data: Any?, hasNextPage: Boolean) {
        this.mHasPages = hasNextPage
        if (data is ArrayList<*>)
            mData?.addAll(data as ArrayList<Any>)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ViewHolderTypes.LOAD_MORE) {
            return BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.footer_load_more, parent, false)
            )
        }
        if (viewType == ViewHolderTypes.NO_DATA) {
            val noData = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_something_went_wrong, parent, false)
            noData.findViewById<AppCompatTextView>(R.id.text_error_message).text =
                "Sorry, your search did not match any products."
            noData.findViewById<AppCompatButton>(R.id.btn_retry).visibility = View.GONE
            return BaseViewHolder(noData)
        }
        // HORIZONTAL_LIST takes precedence over mIsFlat; otherwise the flat row or the default
        // grid row is used.
        return ProductViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    if (mListType == ProductListType.HORIZONTAL_LIST)
                        R.layout.row_product_horizontal
                    else if (mIsFlat)
                        R.layout.row_product_flat
                    else
                        R.layout.row_product,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder.itemViewType != ViewHolderTypes.LOAD_MORE || holder.itemViewType != ViewHolderTypes.NO_DATA) {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Footer and no-data holders are BaseViewHolder, so they fall to the else branch and get no
     * binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> {
                holder.setData(position, mData?.get(position), mContext, mOnClick)
            }
            else -> return
        }
    }


    /**
     * For example, 20 products with more pages give 21 rows, and position 20 is LOAD_MORE. An
     * empty list with more pages gives one row at position 0, which is NO_DATA.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            ((mData.isNullOrEmpty() && mData != null && position == mData!!.size)) -> ViewHolderTypes.NO_DATA
            mData != null && (position == mData!!.size) -> {
                ViewHolderTypes.LOAD_MORE
            }
            else -> ViewHolderTypes.PRODUCT
        }

    /**
     * Without a list ten rows are reported, and each is bound with null data because mData?.get
     * returns null.
     */
    override fun getItemCount(): Int = if (mData != null) {
        mData!!.size.let {
            if (mHasPages) it + 1 else it
        }
    } else 10
}
