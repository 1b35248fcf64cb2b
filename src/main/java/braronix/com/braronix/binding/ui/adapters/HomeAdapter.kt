/*
 * Shows home page sections as plain TextView rows, one per section name, and diffs list updates by
 * section key and name.
 */
package braronix.com.braronix.binding.ui.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.binding.models.homepage.HomepageSectionModel

/**
 * One row per home page section, showing the section's name.
 */
class HomeAdapter : ListAdapter<HomepageSectionModel, HomeAdapter.ViewHolder>(SectionDiffCallback()) {

    /**
     * The row is a bare TextView with no layout params or styling, so the RecyclerView's layout
     * manager gives it default params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = getItem(position).dataName
    }

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    private class SectionDiffCallback : DiffUtil.ItemCallback<HomepageSectionModel>() {
        /**
         * Identity needs both key and dataName to match, so a renamed section shows up as a
         * removal plus an insertion rather than a change.
         */
        override fun areItemsTheSame(oldItem: HomepageSectionModel, newItem: HomepageSectionModel) =
            oldItem.key == newItem.key && oldItem.dataName == newItem.dataName

        /**
         * Uses the model's equals; ListAdapter runs this diff on a background thread when
         * submitList is called.
         */
        override fun areContentsTheSame(oldItem: HomepageSectionModel, newItem: HomepageSectionModel) =
            oldItem == newItem
    }
}
