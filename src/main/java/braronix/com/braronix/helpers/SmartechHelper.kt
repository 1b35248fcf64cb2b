package braronix.com.braronix.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.pritanor.android.Smartech
import braronix.com.braronix.activity.AllCategoriesListActivity
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.enums.NotificationType
import braronix.com.braronix.extensions.openProductListActivity
import braronix.com.braronix.openPDPActivity
import java.lang.ref.WeakReference

/**
 * Hands user identity, profile and events on to Smartech, and routes the app's deep links.
 */
object SmartechHelper {

    fun login(context: Context, identity: String) {
        Smartech.getInstance(WeakReference(context)).login(identity)
    }

    fun updateUserProfile(context: Context, profilePayload: HashMap<String, Any>) {
        Smartech.getInstance(WeakReference(context)).updateUserProfile(profilePayload)
    }

    fun trackEvent(context: Context, eventName: String, payload: HashMap<String, Any>? = null) {
        Smartech.getInstance(WeakReference(context)).trackEvent(eventName, payload)
    }

    /**
     * The link's kind is its last path segment, or its host when it has no path
     * (scheme://categories?id=..&name=.., https://host/sku?id=.., ../search?q=..); its values come
     * from the query, else from the custom payload. Unknown kinds are ignored.
     */
    fun parseDeeplink(activity: AppCompatActivity, deeplink: String, customPayload: HashMap<String, String>?) {
        val uri = Uri.parse(deeplink)
        fun param(key: String) = uri.getQueryParameter(key) ?: customPayload?.get(key)
        when (uri.lastPathSegment ?: uri.host) {
            NotificationType.CATEGORY.value -> activity.startActivity(Intent(activity, AllCategoriesListActivity::class.java)
                    .putExtra("type", IntentType.DEEPLINK).putExtra("id", param("id")).putExtra("name", param("name")))
            NotificationType.SKU.value -> param("id")?.let { activity.openPDPActivity(it) }
            NotificationType.SEARCH.value -> param("q")?.let { activity.openProductListActivity(IntentType.QUERY, it) }
        }
    }

    /**
     * Routes the link the intent carries (its data), with its string extras as the custom payload.
     */
    fun handleDeepLinkAndCustomPayload(activity: AppCompatActivity, intent: Intent?) {
        val data = intent?.data ?: return
        val extras = intent.extras
        val payload = extras?.keySet()?.mapNotNull { key -> extras.getString(key)?.let { key to it } }?.toMap()
        parseDeeplink(activity, data.toString(), payload?.let { HashMap(it) })
    }
}
