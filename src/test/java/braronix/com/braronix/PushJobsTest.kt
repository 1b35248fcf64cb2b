/*
 * Push messages are built as RemoteMessage bundles and passed straight to a service's
 * onMessageReceived: the service FCM would pick from the manifest, or PushNotificationService when
 * app push is off. Each test then reads the outcome from Robolectric shadows: posted
 * notifications, the pending alarm, pending jobs and the activity that gets started. The marketing
 * SDK's events are read from the list it stores on the device. Order matters within a test: a
 * notification must be posted before its content or delete intent is fired, and a scheduled
 * message must set its alarm before the receiver and the job are run by hand.
 */
package braronix.com.braronix

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.activity.AllCategoriesListActivity
import braronix.com.braronix.activity.IBSearchActivity
import braronix.com.braronix.activity.UserAccountActivity
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.services.PushNotificationService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pritanor.android.inbox.activity.InboxActivity
import com.pritanor.android.notification.SMTPNActionReceiver
import com.pritanor.android.notification.SMTScheduledPNReceiver
import com.pritanor.android.notification.services.SMTScheduledNotificationService
import com.pritanor.android.push.PushStorage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** App push and opt-out, the marketing SDK's push and inbox, and the Smartech events sent from the screens. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read gives the shadow's current list; the size checks further down see
     * every notification posted up to that point.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Every message carries from=/topics/ANDROID plus the given pairs as string extras, which
     * RemoteMessage exposes as its data; message("sku" to "PT1001") gives a bundle with exactly
     * those two keys.
     */
    private fun message(vararg data: Pair<String, String>) =
            RemoteMessage(Bundle().apply { putString("from", "/topics/ANDROID"); data.forEach { putString(it.first, it.second) } })

    /**
     * StandInBackend.start() returns the running server's base URL, or starts a server first, so a
     * test that calls this also brings the server up. The trailing slash is trimmed so that "push"
     * maps to <base>/images/push.png.
     */
    private fun image(name: String) = StandInBackend.start().trimEnd('/') + "/images/$name.png"


    /** The service that FCM starts for a message: the manifest's MESSAGING_EVENT handler of highest priority. */
    private fun fcmService(): FirebaseMessagingService {
        // queryIntentServices returns each service whose filter takes the MESSAGING_EVENT action;
        // maxBy throws NoSuchElementException when the manifest declares none.
        val found = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT"), 0).maxBy { it.priority }
        // Class.forName yields an untyped class, hence the unchecked cast; create() runs onCreate,
        // so the service is ready to receive messages.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(found.serviceInfo.name) as Class<FirebaseMessagingService>).create().get()
    }

    @Test
    fun categoriesPushIsShownAndItsTapOpensAllCategories() {
        AppRunner.home()
        val service = fcmService()
        service.onMessageReceived(message("type" to "categories", "category_id" to "1", "image" to image("push")))
        // single() fails on zero notifications as well as on more than one. The picture extra is
        // present only if the big-picture style was filled from the URL built by image().
        val shown = notifications.single()
        assertNotNull(shown.extras.get(NotificationCompat.EXTRA_PICTURE))
        // From a target of 31 on, a PendingIntent without a mutability flag throws.
        assertTrue(app.applicationInfo.targetSdkVersion < 31 ||
                shadowOf(shown.contentIntent).flags and (PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_MUTABLE) != 0)
        // Fires the PendingIntent exactly as a tap would; the wait below passes only once
        // AllCategoriesListActivity is current.
        shown.contentIntent.send()
        AppRunner.runUntil { it is AllCategoriesListActivity }

        service.onMessageReceived(message("sku" to "PT1001"))
        // A message with an sku but no type leaves the count at one: it either posts nothing or
        // replaces the first notification.
        assertEquals(1, notifications.size)
    }

    @Test
    fun pushToggleInMyAccountTurnsAppPushOff() {
        AccountSteps.login()
        AccountSteps.menu("My Account")
        val account = AppRunner.runUntil { it is UserAccountActivity }
        // Runs queued main-looper work so the account rows exist before their texts are searched.
        shadowOf(Looper.getMainLooper()).idle()
        val title = AppRunner.withText("Push Notifications", account.window.decorView)!!
        // Walks up from the title through its parents to the first one whose id is R.id.row; the
        // chain ends at null above the decor view, and first() throws if no parent matches.
        val row = generateSequence(title) { it.parent as? View }.first { it.id == R.id.row }
        val toggle = row.findViewById<SwitchCompat>(R.id.account_toggle)
        // Opening the screen must already have logged a Screen View event; last() takes the newest
        // one, so earlier screens' events do not matter.
        assertEquals("UserAccount", smartechEvents("Screen View").last().getJSONObject("eventPayload").getString("screenname"))
        assertTrue(toggle.isChecked)
        // The click goes to the row, not the switch. idleFor advances the paused looper's clock by
        // one second, so delayed posts made by the click also run before the checks.
        row.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(toggle.isChecked)
        assertFalse(AppPreference.getInstance().isNotificationEnabled)

        // Built directly rather than through fcmService(). The same categories-with-image message
        // that produced a notification above must now post nothing, because the flag stored in
        // AppPreference is off.
        Robolectric.buildService(PushNotificationService::class.java).create().get()
                .onMessageReceived(message("type" to "categories", "image" to image("push")))
        assertTrue(notifications.isEmpty())
    }

    /**
     * The marketing SDK's whole payload travels as one JSON string under the "smt" key.
     */
    private fun smartech(body: JSONObject) = message("smt" to body.toString())

    @Test
    fun smartechPushesShowByTypeTapOpensDeepLinkAndInboxListsThem() {
        AppRunner.home()
        val service = fcmService()
        val link = "https://www.shop.example/categories?id=1&name=Tools"
        val types = listOf("simple", "big_image", "gif", "audio", "carousel_portrait")
        // Five messages with ids t0 to t4, each titled "Offer <type>" with its own image; every
        // one also carries the same two-card carousel.
        types.forEachIndexed { i, type ->
            service.onMessageReceived(smartech(JSONObject().put("trid", "t$i").put("type", type).put("title", "Offer $type")
                    .put("message", "Deals on $type").put("deeplink", link).put("media", image("smt$i"))
                    .put("carousel", JSONArray().put(JSONObject().put("title", "One").put("media", image("c1")).put("deeplink", link))
                            .put(JSONObject().put("title", "Two").put("media", image("c2")).put("deeplink", link)))))
        }
        // Posting can finish after onMessageReceived returns, so the loop idles the main looper
        // until at least five notifications exist.
        StandInBackend.waitFor { notifications.size >= types.size }
        // Titles are compared as sets, so posting order does not matter; the set still has to be
        // exactly these five.
        assertEquals(types.map { "Offer $it" }.toSet(), notifications.map { it.extras.getString(NotificationCompat.EXTRA_TITLE) }.toSet())
        val big = notifications.first { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Offer big_image" }
        assertNotNull(big.extras.get(NotificationCompat.EXTRA_PICTURE))

        // A tap reaches SMTPNActionReceiver, which opens the deep link.
        val simple = notifications.first { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Offer simple" }
        // savedIntent is the Intent wrapped in the PendingIntent, handed to the receiver as the
        // tap would deliver it.
        SMTPNActionReceiver().onReceive(app, shadowOf(simple.contentIntent).savedIntent)
        val opened = AppRunner.started()
        assertEquals(link, opened.dataString)
        assertEquals(1, smartechEvents("notification_clicked").size)
        // A dismissal is recorded; the inbox still shows the dismissed carousel with its images.
        val carousel = notifications.first { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Offer carousel_portrait" }
        // The delete intent is what the system sends when the notification is swiped away.
        SMTPNActionReceiver().onReceive(app, shadowOf(carousel.deleteIntent).savedIntent)
        assertEquals(1, smartechEvents("notification_dismissed").size)

        // A message for later comes back through the alarm, SMTScheduledPNReceiver and the SDK's job when due.
        service.onMessageReceived(smartech(JSONObject().put("trid", "later").put("title", "Later offer")
                .put("scheduledAt", System.currentTimeMillis() + 60_000)))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        StandInBackend.waitFor { alarms.peekNextScheduledAlarm() != null }
        // The alarm is not fired through the clock: its wrapped intent is given to the receiver at
        // once, as if the alarm were due.
        val due = shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent
        SMTScheduledPNReceiver().onReceive(app, due)
        // The receiver must enqueue exactly one job with JobScheduler.
        assertEquals(1, app.getSystemService(JobScheduler::class.java).allPendingJobs.size)
        val job = Robolectric.buildService(SMTScheduledNotificationService::class.java).create().get()
        // onHandleWork is protected and declared abstract in JobIntentService, so reflection makes
        // it callable; invoking it dispatches to the SDK service's override with the alarm's
        // intent, doing the job's work on the test thread.
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).also { it.isAccessible = true }.invoke(job, due)
        assertTrue(notifications.any { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Later offer" })

        val inbox = Robolectric.buildActivity(InboxActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = AppRunner.find(inbox.window.decorView) { it is RecyclerView } as RecyclerView
        val adapter = list.adapter!!
        // Six rows: the five typed messages, including the dismissed carousel, plus "Later offer".
        assertEquals(types.size + 1, adapter.itemCount)
        // Each kept message binds into its kind of InboxAdapter view; the oldest, the simple one, opens its link.
        val rows = (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) } }
        shadowOf(Looper.getMainLooper()).idle()
        val card = AppRunner.find(rows.last().itemView) { it is TextView && it.text.toString() == "Offer simple" }!!
        AppRunner.clickable(card).performClick()
        assertEquals(link, AppRunner.started().dataString)
    }

    @Test
    fun searchFromHomeRecordsTheSmartechEvent() {
        AppRunner.home().findViewById<View>(R.id.et_search).performClick()
        val search = AppRunner.runUntil { it is IBSearchActivity }
        shadowOf(Looper.getMainLooper()).idle()
        val field = search.findViewById<EditText>(R.id.edit_search)
        field.setText("drill")
        // Only an ACTION_UP Enter is sent; the search must fire on it.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        val event = smartechEvents("Product Search").single()
        assertEquals("drill", event.getJSONObject("eventPayload").getString("searchtext"))
    }

    companion object {
        /** The marketing SDK's events named [name], as the device keeps them. */
        fun smartechEvents(name: String): List<JSONObject> {
            // The events are kept as one JSON array string under "smt_events"; when nothing is
            // stored, "[]" gives an empty list. getString throws JSONException if a stored event
            // has no eventName.
            val events = JSONArray(PushStorage.getInstance(RuntimeEnvironment.getApplication(), null).getString("smt_events") ?: "[]")
            return (0 until events.length()).map { events.getJSONObject(it) }.filter { it.getString("eventName") == name }
        }
    }
}
