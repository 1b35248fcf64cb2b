/*
 * Hosts the inbox screen: onCreate sets the content layout, then adds an InboxFragment to the
 * container only on a fresh start.
 */
package com.pritanor.android.inbox.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pritanor.android.R
import com.pritanor.android.inbox.view.fragment.InboxFragment

class InboxActivity : AppCompatActivity() {

    private fun showInboxFragment() {
        val inboxFragment = InboxFragment()
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().add(R.id.inapp_fragment_container, inboxFragment, "InBox")
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inbox_activity)
        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            showInboxFragment()
        }
    }
}
