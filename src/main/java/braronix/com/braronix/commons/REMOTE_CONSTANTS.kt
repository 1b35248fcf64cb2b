/*
 * Holds a remote-config string that is read once, when this object is first accessed.
 */
package braronix.com.braronix.commons

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object REMOTE_CONSTANTS {

    val CHEQUE_MESSAGE: String = FirebaseRemoteConfig.getInstance().getString("cheque_message")
}
