package braronix.com.braronix.network.deprecated.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /**
     * Last state reported by the connectivity observer in IBBaseActivity; true until it reports.
     */
    var isNetworkConnected = true

    fun isConnectingToInternet(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
