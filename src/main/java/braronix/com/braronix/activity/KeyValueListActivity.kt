/*
 * Shows a titled list of key/value rows. onCreate sets the toolbar title and gives the
 * RecyclerView a linear layout manager. It binds the intent's "data" extra to a
 * KeyValueListAdapter only when the "type" extra is KEY_VALUE_LIST. Both extras are read by the
 * private helpers, which return null when the extra is absent.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.KeyValueListAdapter
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.extensions.setLinearLayoutManager

class KeyValueListActivity : IBBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_key_value_list)

        init()

        val tv = findViewById<AppCompatTextView>(R.id.toolbar_title)
        tv.text = getGetTitle()

        val rvList = findViewById<RecyclerView>(R.id.list)
        rvList.setLinearLayoutManager(this)

        if (getIntentType() != null && getIntentType() == IntentType.KEY_VALUE_LIST) {
            val list = getProductFeaturesList()
            if (list != null) {
                // The list is copied into a new ArrayList before it reaches the adapter. With any
                // other type or no data, the RecyclerView gets no adapter and stays empty.
                rvList.adapter = KeyValueListAdapter(this, ArrayList(list.toList()))
            }

        }
    }

    private fun getIntentType(): IntentType? {
        if (intent?.getSerializableExtra("type") != null) {
            return (intent?.getSerializableExtra("type")) as IntentType
        }
        return null
    }

    private fun getProductFeaturesList(): ArrayList<*>? {
        if (intent?.getSerializableExtra("data") != null) {
            return (intent?.getSerializableExtra("data")) as ArrayList<*>
        }
        return null
    }
}
