/*
 * Binds a list of mixed items into rows that show a key and a value, each row inflated from
 * row_key_value. onBindViewHolder tests the item's type in a fixed order (CartItemFeaturesList,
 * the imported Feature, Pair, then beanProductDetail.Feature). It copies the name or first element
 * into the key view with a trailing colon, and the value or second element into the value view.
 * The list is kept as passed in, and getItemCount reads its size on each call.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.bean.CartDetailBean.CartItemFeaturesList
import braronix.com.braronix.network.deprecated.bean.Feature

/*
    This adapter is used show the key:value pair
 */
class KeyValueListAdapter(private val mContext: Context, private val  mList : ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = javaClass.simpleName

    /**
     * Create the layout and inflate to the viewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.row_key_value, parent, false)

        return ViewHolder(root)
    }

    /**
     * Show the key and value of the item, depending on its type
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is ViewHolder -> {
                if(mList[position] is CartItemFeaturesList){
                    val data = (mList[position] as CartItemFeaturesList)
                    // The colon is added after the key, so a name of "Color" with value "Red"
                    // shows "Color:" beside "Red".
                    holder.textKey?.text = "${data.name}:"
                    holder.textValue?.text = data.value
                }
                else if(mList[position] is Feature){
                    val data = (mList[position] as Feature)
                    holder.textKey?.text = "${data.name}:"
                    holder.textValue?.text = data.value
                }
                else if(mList[position] is Pair<*, *>){
                    // Pair parts are untyped, so both go through string templates: ("Size", 42)
                    // shows "Size:" and "42", and a null second shows the text "null".
                    val data = (mList[position] as Pair<*, *>)
                    holder.textKey?.text = "${data.first}:"
                    holder.textValue?.text = "${data.second}"
                }
                else if(mList[position] is braronix.com.braronix.network.deprecated.bean.beanProductDetail.Feature){
                    val data = (mList[position] as braronix.com.braronix.network.deprecated.bean.beanProductDetail.Feature)
                    holder.textKey?.text = "${data.name}:"
                    holder.textValue?.text = data.value
                }
            }

        }
    }

    /**
     * Get the total number of elements in adapter
     */
    override fun getItemCount(): Int {
        return mList.size
    }
    /**
     * There is a list view, each list item of which is defined by view holder
     */
    private inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val textKey = v.findViewById<AppCompatTextView>(R.id.text_key)
        val textValue = v.findViewById<AppCompatTextView>(R.id.text_value)
    }


}
