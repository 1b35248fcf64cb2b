// Stand-in for the SDK's inbox screen (com.pritanor.android.inbox.view.fragment.InboxFragment, not
// in the tree), hosted by InboxActivity: the kept messages, newest first, through InboxAdapter; a
// swipe deletes one. Built in code, as the SDK's layouts hold none for it.
package com.pritanor.android.inbox.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritanor.android.inbox.InboxStore
import com.pritanor.android.inbox.adapter.InboxAdapter

class InboxFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val inboxAdapter = InboxAdapter(context)
        inboxAdapter.setMessages(InboxStore.load(context))
        val emptyView = TextView(context)
        emptyView.text = "No messages"
        emptyView.gravity = Gravity.CENTER
        emptyView.visibility = if (inboxAdapter.itemCount == 0) View.VISIBLE else View.GONE
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = inboxAdapter
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                target: RecyclerView.ViewHolder): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val row = viewHolder.bindingAdapterPosition
                inboxAdapter.getItem(row)?.let { InboxStore.remove(context, it.mTrid) }
                inboxAdapter.removeItem(row)
                if (inboxAdapter.itemCount == 0) emptyView.visibility = View.VISIBLE
            }
        }).attachToRecyclerView(list)
        val root = FrameLayout(context)
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(emptyView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }
}
