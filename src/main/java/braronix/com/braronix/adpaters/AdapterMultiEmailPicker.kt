/*
 * Shows a list of email strings, each with a radio button, and keeps a single selection. Tapping
 * an entry's text records its position and reports it to the optional callback. It then rebinds
 * every row so only the chosen row's radio is checked.
 */
package braronix.com.braronix.adpaters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.viewholders.SimpleTextViewHolder

class AdapterMultiEmailPicker(
    private val mList: List<String>,
    private val mContext: Context,
    private var mOnClick: ((pos: Int?, viewArray: ArrayList<View>, item: Any?) -> Unit)? = null
) : RecyclerView.Adapter<AdapterMultiEmailPicker.ViewHolder>() {

    /**
     * Position of the chosen row. -1 matches no position, so no radio starts checked.
     */
    private var mSelectedIndex: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_email_picker, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.emailText?.text = mList[position]

        // Set on every bind, true or false, because a recycled holder keeps the check state of the
        // row it showed before.
        holder.radioButton?.isChecked = mSelectedIndex == position

        holder.emailText?.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(v: View?) {
                mSelectedIndex = position
                // The row position goes to the callback as its item argument, with -1 as pos and
                // only the tapped text view in the list.
                mOnClick?.invoke(-1, arrayListOf(v!!), position)
                notifyDataSetChanged()
            }
        })
    }

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        private val TAG: String = SimpleTextViewHolder::class.java.simpleName
        val radioButton: AppCompatRadioButton? = mView.findViewById(R.id.radio)
        val emailText: AppCompatTextView? = mView.findViewById(R.id.email)
    }

}
