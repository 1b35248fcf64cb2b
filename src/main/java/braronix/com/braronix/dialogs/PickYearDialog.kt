/*
 * Lists the given years and reports the picked one as a String through didPickYear without closing
 * the dialog. The inner adapter shows each Int as text, and on a tap it sends back the row's text
 * as it reads at that moment. The dialog's handler forwards only String items. If years is null,
 * the list gets no adapter and stays empty.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R

class PickYearDialog(
    context: Context?,
    theme: Int,
    years: ArrayList<Int>?,
    gravity: Int? = null
) : IBBaseDialog(context, theme, gravity) {
    var didPickYear: ((String) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_year_list)
        findViewById<RecyclerView>(R.id.years_list)
            .apply {
                // Each year appears in the list's order, with no sorting or removal of duplicates.
                adapter = years?.let {
                    AdapterYearsList(it) { _, _, item ->
                        if(item is String)
                            didPickYear?.invoke(item)
                    }
                }
            }
    }

    /**
     * Holds the callback in the shape (position, views, item). The dialog uses only the item.
     */
    inner class AdapterYearsList(
        private val mYears: ArrayList<Int>,
        val onClick: ((Int, ArrayList<View>?, Any?) -> Unit)? = null
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_text, parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return mYears.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                // textYear is a platform type from findViewById, so the safe calls skip the setup
                // if the row has no title view.
                holder.textYear?.apply {
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    layoutParams?.width = LinearLayout.LayoutParams.MATCH_PARENT
                }

                // 2024 shows as "2024". The row text is the only value the click listener reports.
                holder.textYear?.text = mYears[position].toString()
                // The listener is replaced on each bind so a reused holder reports the year it now
                // shows. The -1 and null fill the unused arguments.
                holder.textYear?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onClick?.invoke(-1, null, holder.textYear.text)
                    }
                })
            }
        }

        /**
         * Wraps the title view of row_text. onBindViewHolder checks for this type before binding.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val textYear = v.findViewById<AppCompatTextView>(R.id.title)
        }
    }
}
