/*
 * Builds an analytics Bundle of attribution source, login state, user id and device id, read fresh
 * from the shared singletons on each call.
 */
package braronix.com.braronix.helpers

import android.os.Bundle
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.utils.MyDeviceManager

object FirebaseParamBundle {

    fun getBundle(): Bundle {

        val bundle = Bundle()
        bundle.putString("utm_source", AnalyticsHelper.instance!!.utmSource)
        // Logged in requires the flag, a stored user, and that user's is_guest equal to 0; a null
        // user or data gives false.
        val isLoggedIn = AppPreference.instance.isUserLoggedin && AppPreference.instance.user != null && AppPreference.instance.user?.data?.is_guest == 0
        bundle.putBoolean("user_logged_in", isLoggedIn)
        bundle.putString("user_id", AppPreference.instance.userID)
        bundle.putString("device_id", MyDeviceManager.instance.deviceId)
        return bundle
    }
}
