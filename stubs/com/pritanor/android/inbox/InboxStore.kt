// Part of the stand-in for the SDK's inbox (not in the tree): the messages kept on the device, as a
// JSON list in PushStorage, newest first, their carousel items with the media fetched for them.
package com.pritanor.android.inbox

import android.content.Context
import com.pritanor.android.media.ImageDownloader
import com.pritanor.android.notification.NotificationGenerator
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.push.PushStorage
import org.json.JSONArray
import org.json.JSONObject

internal object InboxStore {

    const val STATUS_READ = "read"
    private const val INBOX_KEY = "smt_inbox_messages"

    @Synchronized
    fun load(context: Context): MutableList<SMTNotificationData> {
        val generator = NotificationGenerator()
        return objects(context).mapTo(ArrayList()) { generator.parse(it, it.optInt("source"), false) }.onEach { message ->
            message.mCarouselList?.forEach { it.mMediaLocalPath = ImageDownloader.cachedPath(context, it.mMediaUrl) }
        }
    }

    /**
     * Keeps a message body, stamped with the time it arrived and its source, before the others.
     */
    @Synchronized
    fun add(context: Context, body: JSONObject, source: Int) {
        body.put("publishedAt", System.currentTimeMillis()).put("source", source)
        save(context, listOf(body) + objects(context).filter { it.optString("trid") != body.optString("trid") })
    }

    @Synchronized
    fun setStatus(context: Context, trid: String, status: String) {
        val messages = objects(context)
        messages.filter { it.optString("trid") == trid }.forEach { it.put("status", status) }
        save(context, messages)
    }

    @Synchronized
    fun remove(context: Context, trid: String) {
        save(context, objects(context).filter { it.optString("trid") != trid })
    }

    private fun objects(context: Context): List<JSONObject> {
        val array = JSONArray(PushStorage.getInstance(context, null).getString(INBOX_KEY) ?: "[]")
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    private fun save(context: Context, messages: List<JSONObject>) {
        PushStorage.getInstance(context, null).putString(INBOX_KEY, JSONArray(messages).toString())
    }
}
