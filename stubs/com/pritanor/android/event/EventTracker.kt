// Stand-in for the SDK's event recorder (com.pritanor.android.event.EventTracker, not in the
// tree). Sends nothing: each event is kept on the device in PushStorage as a JSON list of
// {eventName, eventDate (epoch ms), eventPayload}.
package com.pritanor.android.event

import android.content.Context
import com.pritanor.android.push.PushStorage
import org.json.JSONArray
import org.json.JSONObject

class EventTracker private constructor(private val storage: PushStorage) {

    companion object {
        private const val EVENTS_KEY = "smt_events"

        fun getInstance(context: Context): EventTracker {
            return EventTracker(PushStorage.getInstance(context, null))
        }
    }

    fun recordNotificationClick(trid: String, pnMeta: String?, deeplink: String, source: Int,
                                attributes: HashMap<String, String>, scheduledPN: Int) {
        recordEvent("notification_clicked", hashMapOf("trid" to trid, "pnMeta" to pnMeta, "deeplink" to deeplink,
            "source" to source, "attributes" to attributes, "scheduledPN" to scheduledPN))
    }

    fun trackNotificationClick(trid: String, pnMeta: String?, deeplink: String, source: Int,
                               attributes: HashMap<String, String>, scheduledPN: Int) {
        recordNotificationClick(trid, pnMeta, deeplink, source, attributes, scheduledPN)
    }

    fun recordNotificationDismiss(trid: String, pnMeta: String?, source: Int, scheduledPN: Int) {
        recordEvent("notification_dismissed", hashMapOf("trid" to trid, "pnMeta" to pnMeta,
            "source" to source, "scheduledPN" to scheduledPN))
    }

    fun recordEvent(eventName: String, payload: Map<String, Any?>?) {
        synchronized(EventTracker::class.java) {
            val events = JSONArray(storage.getString(EVENTS_KEY) ?: "[]")
            events.put(JSONObject().put("eventName", eventName).put("eventDate", System.currentTimeMillis())
                .put("eventPayload", JSONObject(payload ?: emptyMap<String, Any?>())))
            storage.putString(EVENTS_KEY, events.toString())
        }
    }
}
