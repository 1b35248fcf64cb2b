/*
 * Lists the month names in a Months catalog and reports the picked month as a two-digit number
 * string through didPickMonth. The inner adapter builds two parallel lists from the same twelve
 * fields in calendar order: the names to show and their calendar numbers. Null fields are skipped
 * in both lists, so the two stay aligned. A tap passes the padded number, not the name, back
 * through the adapter's onClick. If months is null, the list gets no adapter and shows nothing.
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
import braronix.com.braronix.network.latest.models.catalogs.Months

class PickMonthDialog(
    context: Context?,
    theme: Int,
    months: Months?,
    gravity: Int? = null
) : IBBaseDialog(context, theme, gravity) {
    /**
     * Receives values such as "01" or "12", and never the month name shown on the row.
     */
    var didPickMonth: ((String) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_pick_month)
        findViewById<RecyclerView>(R.id.months_list)
            .apply {
                // The handler forwards only String items, which is what AdapterMonthsList sends.
                adapter = months?.let {
                    AdapterMonthsList(months) { _, _, item ->
                        if(item is String)
                            didPickMonth?.invoke(item)
                    }
                }
            }
    }

    /**
     * Holds the callback in the shape (position, views, item), which the dialog's lambda ignores
     * except for the item.
     */
    inner class AdapterMonthsList(
        months: Months,
        val onClick: ((Int, ArrayList<View>?, Any?) -> Unit)? = null
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Null names are left out, so the row count can be less than 12. If feb is null, for
         * example, row 1 shows mar, and monthNumbers[1] is 3 because that list skips the same
         * fields.
         */
        val monthsList = ArrayList<String>().apply {
            months.jan?.let { add(it) }
            months.feb?.let { add(it) }
            months.mar?.let { add(it) }
            months.apr?.let { add(it) }
            months.may?.let { add(it) }
            months.jun?.let { add(it) }
            months.july?.let { add(it) }
            months.aug?.let { add(it) }
            months.sept?.let { add(it) }
            months.oct?.let { add(it) }
            months.nov?.let { add(it) }
            months.dec?.let { add(it) }
        }

        /**
         * Calendar month number for each row of monthsList.
         */
        private val monthNumbers = listOf(
            months.jan, months.feb, months.mar, months.apr, months.may, months.jun,
            months.july, months.aug, months.sept, months.oct, months.nov, months.dec
        ).mapIndexedNotNull { index, name -> name?.let { index + 1 } }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_text, parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return monthsList.size
        }

        /**
         * Holders are reused, so the centering, the full width and the click listener are all set
         * again on every bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                holder.monthName.apply {
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    layoutParams?.width = LinearLayout.LayoutParams.MATCH_PARENT
                }
                holder.monthName.text = monthsList[position]
                // Month number as two digits, e.g. "03"
                val monthNumber = monthNumbers[position]
                val selectedMonth = monthNumber.toString().let {
                    // Months 1 to 9 are padded to "01" through "09"; month 10 gives "10" and
                    // month 12 gives "12".
                    if(monthNumber < 10) "0$it" else it
                }
                // Replacing the listener on each bind makes a recycled row report the month it
                // shows now. The -1 and null fill the unused position and view-list arguments.
                holder.monthName.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onClick?.invoke(-1, null, selectedMonth)
                    }
                })
            }
        }

        /**
         * Wraps the title view of row_text. onBindViewHolder checks for this type before touching
         * it.
         */
        private inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val monthName = v.findViewById<AppCompatTextView>(R.id.title)
        }
    }
}
