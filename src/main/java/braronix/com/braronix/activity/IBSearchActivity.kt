/*
 * Shows the search layout and reports a search-screen view to analytics on creation; the report is
 * skipped when AnalyticsHelper has no instance.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.helpers.AnalyticsHelper

class IBSearchActivity : IBBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ibsearch)

        // Search Screen
        AnalyticsHelper.instance?.screenViewEvents?.searchScreen()
    }
}
