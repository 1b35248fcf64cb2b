// Stand-in for the SDK's payload reader (com.pritanor.android.notification.NotificationGenerator,
// not in the tree): turns a message payload into SMTNotificationData.
package com.pritanor.android.notification

import com.pritanor.android.notification.models.SMTActionButtonData
import com.pritanor.android.notification.models.SMTCarouselItemData
import com.pritanor.android.notification.models.SMTNotificationData
import org.json.JSONArray
import org.json.JSONObject

/**
 * A message is the JSON object under PAYLOAD_KEY in the FCM data (or that object alone, as the
 * inbox and scheduled messages keep it):
 * trid, type (a NotificationType string; anything else is "simple"), title, message, subtitle,
 * deeplink, media (URL), pnMeta, scheduledAt (epoch ms), customPayload and attributes (string
 * maps), actions [{name, deeplink}], carousel [{title, message, media, deeplink}].
 * The SDK adds publishedAt, status and source when it keeps a message in the inbox, and
 * mediaLocalPath when it fetches a scheduled message's media ahead.
 */
class NotificationGenerator {

    companion object {
        const val PAYLOAD_KEY = "smt"
    }

    fun body(payload: String): JSONObject {
        val json = JSONObject(payload)
        return json.optJSONObject(PAYLOAD_KEY) ?: json
    }

    fun parse(body: JSONObject, source: Int, isScheduledPN: Boolean): SMTNotificationData {
        val type = body.optString("type")
        return SMTNotificationData(
            mTrid = body.optString("trid"),
            mNotificationType = NotificationType.values().firstOrNull { it.getType() == type }?.getType()
                ?: NotificationType.SIMPLE.getType(),
            mTitle = body.optString("title"),
            mMessage = body.optString("message"),
            mSubtitle = body.optString("subtitle"),
            mDeepLinkPath = body.optString("deeplink"),
            mMediaUrl = body.optString("media").ifEmpty { null },
            mMediaLocalPath = body.optString("mediaLocalPath").ifEmpty { null },
            mPNMeta = body.optString("pnMeta").ifEmpty { null },
            mSource = source,
            mIsScheduledPN = if (isScheduledPN) 1 else 0,
            mSmtAttributePayload = strings(body.optJSONObject("attributes")),
            mCustomPayload = strings(body.optJSONObject("customPayload")),
            mActionButtonList = objects(body.optJSONArray("actions"))?.mapTo(ArrayList()) {
                SMTActionButtonData(it.optString("name"), it.optString("deeplink"))
            },
            mCarouselList = objects(body.optJSONArray("carousel"))?.mapTo(ArrayList()) {
                SMTCarouselItemData(it.optString("title"), it.optString("message"), it.optString("deeplink"),
                    it.optString("media").ifEmpty { null })
            },
            mPublishedTimeStamp = body.optLong("publishedAt"),
            mStatus = body.optString("status", "unread")
        )
    }

    private fun strings(json: JSONObject?): HashMap<String, String>? {
        return json?.keys()?.asSequence()?.associateWithTo(HashMap()) { json.optString(it) }
    }

    private fun objects(array: JSONArray?): List<JSONObject>? {
        return array?.let { (0 until it.length()).mapNotNull { i -> it.optJSONObject(i) } }
    }
}
