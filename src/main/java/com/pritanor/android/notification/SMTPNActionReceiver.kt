/*
 * Handles broadcasts sent when a notification is dismissed or clicked. A delete action records a
 * dismiss event and notifies the matching notification type. Click intents that carry a "type"
 * extra go straight to that type's click handler, usually after a local click broadcast and
 * followed by cancelling the shown notification. Any other intent with the "smatechAction" extra
 * goes through the generic click path, which records the click, cancels the notification,
 * broadcasts it and opens the deeplink. Which handler runs is always chosen by comparing the
 * "type" extra with NotificationType values.
 */
package com.pritanor.android.notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pritanor.android.event.EventTracker
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.audio.AudioNotification
import com.pritanor.android.notification.carousel.CarouselLandscapeNotification
import com.pritanor.android.notification.carousel.CarouselPortraitNotification
import com.pritanor.android.notification.carousel.SMTCarouselSetup
import com.pritanor.android.notification.gif.GifNotificationManager
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.NotificationUtils
import java.lang.ref.WeakReference
import java.util.HashMap

class SMTPNActionReceiver : BroadcastReceiver() {

    private val tag: String = SMTPNActionReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        // Throwable is caught, so even errors raised by the type handlers are only logged and the
        // broadcast never crashes.
        try {
            //region Handle notification delete intent
            if (intent != null && intent.action != null && intent.action == "com.pritanor.android.notif_action_delete") {
                val extras = intent.extras
                if (extras != null) {
                    handleNotificationDismiss(context, extras)
                }
                return
            }
            //endregion

            //region Handle notification click intent
            if (intent != null && intent.extras != null) {
                val extras = intent.extras
                // Intents whose action is "smartechNotificationListener" skip the type routing
                // even with a "type" extra and go on to the "smatechAction" check.
                if (extras?.containsKey("type") == true && intent.action != "smartechNotificationListener") {
                    val type = extras.get("type")
                    // Carousel clicks only pass the index to the carousel class; no click
                    // broadcast is sent and no notification is cancelled here.
                    if (type == NotificationType.CAROUSEL_PORTRAIT.getType() || type == NotificationType.CAROUSEL_LANDSCAPE.getType()) {
                        context?.let { handleCarouselClick(it, extras) }
                        return
                    }

                    if (type == NotificationType.AUDIO.getType()) {
                        context?.let {
                            // For audio, big image and simple types the order is the same: local
                            // click broadcast, then the type's click handler, then cancelling the
                            // notification by its id in the extras.
                            sendLocalBroadcast(it, extras, "com.smartech.EVENT_PN_CLICKED")
                            AudioNotification.getInstance().onNotificationClick(it, extras)
                            cancelNotificationFromExtras(context, extras)
                        }
                        return
                    }
                    if (type == NotificationType.BIG_IMAGE.getType()) {
                        context?.let {
                            sendLocalBroadcast(it, extras, "com.smartech.EVENT_PN_CLICKED")
                            BigImageNotification().onNotificationClick(it, extras)
                            cancelNotificationFromExtras(context, extras)
                        }
                        return
                    }
                    if (type == NotificationType.SIMPLE.getType()) {
                        context?.let {
                            sendLocalBroadcast(it, extras, "com.smartech.EVENT_PN_CLICKED")
                            StandardNotification().onNotificationClick(it, extras)
                            cancelNotificationFromExtras(context, extras)
                        }
                        return
                    }
                    if (type == NotificationType.GIF.getType()) {
                        context?.let {
                            sendLocalBroadcast(it, extras, "com.smartech.EVENT_PN_CLICKED")
                            // GIF clicks are broadcast and passed to the GIF manager, but this
                            // branch does not cancel the notification.
                            GifNotificationManager.getInstance(WeakReference(it)).let { it1 ->
                                context.let { it2 ->
                                    it1.onNotificationClick(
                                        it2,
                                        extras
                                    )
                                }
                            }
                        }
                        return
                        }

                }
                // Intents with a type not matched above, or with no type, are handled only when
                // they carry "smatechAction"; otherwise they are ignored.
                if(!extras?.containsKey("smatechAction")!!){
                    return
                }
                handleNotificationClick(context, extras)
                SMTLogger.d(tag, "handled notification: $extras")
            }
            //endregion
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            SMTLogger.e(tag, ": error handling notification $throwable")
        }
    }


    /**
     * The parcel is read as SMTNotificationData when it is one and as SMTCarouselSetup in every
     * other case, and the schedule flag, transaction id, source and meta come from whichever it
     * is.
     */
    private fun handleNotificationDismiss(context: Context?, extras: Bundle) {
        var scheduledPN = 0
        var transactionId: String? = null
        var pnMeta: String? = null
        var pnMsgSource = 0
        if (extras.containsKey("notificationParcel")) {
            val notificationParcel = extras.get("notificationParcel")
            val isNotificationData = notificationParcel is SMTNotificationData
            scheduledPN = if (isNotificationData) {
                (notificationParcel as SMTNotificationData).getMIsScheduledPN()
            } else {
                (notificationParcel as SMTCarouselSetup).getIsScheduledPN()
            }
            transactionId = if (isNotificationData) {
                (notificationParcel as SMTNotificationData).getMTrid()
            } else {
                (notificationParcel as SMTCarouselSetup).getTrid()
            }
            pnMsgSource = if (isNotificationData) {
                (notificationParcel as SMTNotificationData).getMSource()
            } else {
                (notificationParcel as SMTCarouselSetup).getSource()
            }
            pnMeta = if (isNotificationData) {
                (notificationParcel as SMTNotificationData).getMPNMeta()
            } else {
                (notificationParcel as SMTCarouselSetup).getPNMeta()
            }
            // The dismiss is recorded only with a context and a transaction id; defaults of 0 and
            // null are used when the parcel is absent.
            if (context != null && transactionId != null) {
                EventTracker.getInstance(context).recordNotificationDismiss(
                    transactionId!!,
                    pnMeta,
                    pnMsgSource,
                    scheduledPN
                )
            }
        }
        // Listeners and the type handler are told of the dismiss even when there was no parcel to
        // record.
        dispatchNotificationEvent(context, extras, "com.smartech.EVENT_PN_DISMISSED")

    }


    /**
     * The deeplink defaults to an empty string when "actionDeeplink" is missing; a present parcel
     * is expected to be SMTNotificationData.
     */
    private fun handleNotificationClick(context: Context?, extras: Bundle) {
        val deeplink =
            if (extras.containsKey("actionDeeplink")) extras["actionDeeplink"] as String else ""
        var notificationData: SMTNotificationData? = null
        if (extras.containsKey("notificationParcel")) {
            val notificationParcel = extras.get("notificationParcel")
            if (notificationParcel != null) {
                notificationData = notificationParcel as SMTNotificationData

                if (context != null) {
                    // A missing attribute payload is recorded as an empty map.
                    EventTracker.getInstance(context).recordNotificationClick(
                        notificationData.getMTrid(),
                        notificationData.getMPNMeta(),
                        deeplink,
                        notificationData.getMSource(),
                        notificationData.getMSmtAttributePayload() ?: HashMap(),
                        notificationData.getMIsScheduledPN()
                    )
                }

                cancelNotification(context, notificationData.getNotificationId())
                // The "type" extra is overwritten from the parcel so that
                // dispatchNotificationEvent picks the handler matching the shown notification.
                extras.putString("type", notificationData.getMNotificationType())
                dispatchNotificationEvent(context, extras, "com.smartech.EVENT_PN_CLICKED")
            }
        }
        // The deeplink is handled even without a parcel, with a null custom payload in that case.
        if (context != null) {
            NotificationUtils.handleDeeplink(
                context,
                deeplink,
                notificationData?.getMCustomPayload()
            )
        }
    }


    /**
     * Sends the event as a local broadcast carrying all extras, then calls the
     * onNotificationDismiss of the handler matching "type"; this runs for click events too, and an
     * unknown or absent type gets only the broadcast.
     */
    private fun dispatchNotificationEvent(context: Context?, extras: Bundle, event: String) {
        context?.apply {
            sendLocalBroadcast(context, extras, event)
            val type = extras["type"]
            if (type == NotificationType.AUDIO.getType()) {
                AudioNotification.getInstance().onNotificationDismiss(context, extras)
            } else if (type == NotificationType.BIG_IMAGE.getType()) {
                BigImageNotification().onNotificationDismiss(context, extras)
            } else if (type == NotificationType.SIMPLE.getType()) {
                StandardNotification().onNotificationDismiss(context, extras)
            } else if (type == NotificationType.CAROUSEL_LANDSCAPE.getType()) {
                CarouselLandscapeNotification(WeakReference(context)).onNotificationDismiss(context, extras)
            } else if (type == NotificationType.CAROUSEL_PORTRAIT.getType()) {
                CarouselPortraitNotification(WeakReference(context)).onNotificationDismiss(context, extras)
            } else if (type == NotificationType.GIF.getType()) {
                GifNotificationManager.getInstance(WeakReference(context)).onNotificationDismiss(context, extras)
            }
        }
    }


    /**
     * Reads the clicked item index and the carousel setup parcel, then passes both to the portrait
     * or landscape carousel class.
     */
    private fun handleCarouselClick(context: Context, extras: Bundle) {
        val clickedIndex = extras.getInt("carouselItemClicked")
        val carSetup = extras.getParcelable<Parcelable>("com.pritanor.android.CAROUSEL_SET_UP_KEY") as SMTCarouselSetup
        val type = extras.getString("type")
        // getInt returns 0 for a missing key, so an absent index, or an index of 0 or less, does
        // nothing.
        if (clickedIndex > 0) {
            if (type == NotificationType.CAROUSEL_PORTRAIT.getType()) {
                CarouselPortraitNotification(WeakReference(context)).onCarouselItemClick(clickedIndex, carSetup)
            } else {
                CarouselLandscapeNotification(WeakReference(context)).onCarouselItemClick(clickedIndex, carSetup)
            }
        }
    }

    /**
     * The id comes from SMTNotificationData when present, otherwise from the carousel setup; -1
     * marks that neither was found, so nothing is cancelled.
     */
    private fun cancelNotificationFromExtras(context: Context?, extras: Bundle) {
        val data = extras.getParcelable<SMTNotificationData>("notificationParcel")
        var id: Int
        if(data != null){
            id = data.getNotificationId()
        }else{
            val cData = extras.getParcelable<SMTCarouselSetup>("com.pritanor.android.CAROUSEL_SET_UP_KEY")
            id = cData?.getNotificationId() ?: -1
        }
        if(id != -1){
            cancelNotification(context, id)
        }

    }

    private fun cancelNotification(context: Context?, id: Int) {
        val manager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(id)
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered inside this app process, and the
     * extras are copied onto the new intent.
     */
    private fun sendLocalBroadcast(context: Context, extras: Bundle, event: String) {
        val intent = Intent(event)
        intent.putExtras(extras)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

}
