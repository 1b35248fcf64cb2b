/*
 * Receives Firebase Cloud Messaging callbacks and routes them. Incoming data messages are checked
 * by PushNotificationManager; Smartech payloads are rendered through NotificationHandler, and all
 * others are passed on to the app's own SMTFirebaseMessagingService subclasses. Token refreshes,
 * deleted-message, sent and send-error callbacks are also forwarded to those subclasses, and a new
 * token is first registered with PushNotificationManager. The subclasses are found on every
 * dispatch by asking the package manager for services that handle the messaging event in this app.
 * They are then created by reflection, so no instances are kept between callbacks.
 */
package com.pritanor.android.notification

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pritanor.android.SMTFirebaseMessagingService
import com.pritanor.android.logger.SMTLogger
import org.json.JSONObject

class SMTFbMessagingService : FirebaseMessagingService() {

    private val tag = SMTFbMessagingService::class.java.simpleName

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The outer try logs any failure from parsing, handling or forwarding, so nothing is
        // rethrown into the Firebase service.
        try {
            SMTLogger.v(tag, "New Push Notification received")
            val rawDataFromFcm: Map<String, String> = remoteMessage.data
            SMTLogger.i(tag, "Notification payload  $rawDataFromFcm")
            // If the payload text cannot be parsed, an empty JSONObject is used instead, and the
            // Smartech check then runs against that empty object.
            val data = try {
                JSONObject(rawDataFromFcm.toString())
            } catch (e: Exception) {
                SMTLogger.internal(tag, e.localizedMessage)
                JSONObject()
            }
            // The result picks exactly one path: either Smartech rendering or forwarding to the
            // app's services, never both.
            val isSmartechNotification = PushNotificationManager.getInstance().isFromSmartech(data)
            SMTLogger.i(tag, "Is Notification From Smartech: $isSmartechNotification")
            if (isSmartechNotification) {
                val notificationHandler = NotificationHandler(NotificationGenerator())
                // The handler is given the raw map's string form, not the parsed JSONObject.
                notificationHandler.handleNotification(applicationContext, rawDataFromFcm.toString(), 1, false)
            }
            if (!isSmartechNotification) {
                dispatchMessageReceived(remoteMessage, applicationContext)
            }

        } catch (e: Exception) {
            SMTLogger.e(tag, e.message.toString())
        }
    }


    /**
     * Called when a new token for the default Firebase project is generated.
     *
     * @param token The token used for sending messages to this application instance. This method is
     * also called if the current token is compromised, and a new one is generated.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        SMTLogger.internal(tag, "onNewToken called and new token is : $token")
        SMTLogger.i(tag,"FCM TOKEN: $token")
        val attribute = HashMap<String, String>()
        val gatewaySource = com.pritanor.android.utility.GatewaySource.FCM
        attribute["gwSource"] = gatewaySource.getValue()
        // The token is registered with the push manager under the FCM gateway before the app's own
        // services are told about it.
        PushNotificationManager.getInstance().updatePushToken(this, token, gatewaySource)
        dispatchNewToken(token, applicationContext)
    }

    /*
     Developer can add their own's smartech firebase service to receive(extra)
     callback on this event as we're broadcasting this
     */


    override fun onDeletedMessages() {
        super.onDeletedMessages()
        val context: Context = this.applicationContext
        dispatchDeletedMessages(context)
    }

    /**
     * Like the other dispatch methods, this looks up fresh service instances and calls each one in
     * the order the package manager returned them; an empty result calls nothing.
     */
    private fun dispatchDeletedMessages(context: Context?) {
        val services: List<SMTFirebaseMessagingService>? = getMessagingServices()
        services?.let {
            if (it.isNotEmpty()) {
                for (service in it) {
                    service.onDeletedMessages(context)
                }
            }
        }
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
        val context: Context = this.applicationContext
        dispatchMessageSent(msgId, context)
    }

    private fun dispatchMessageSent(msgId: String, context: Context?) {
        val services: List<SMTFirebaseMessagingService>? = getMessagingServices()
        services?.let {
            if (it.isNotEmpty()) {
                for (service in it) {
                    service.onMessageSent(context, msgId)
                }
            }
        }
    }

    override fun onSendError(msgId: String, exception: java.lang.Exception) {
        super.onSendError(msgId, exception)
        val context: Context = this.applicationContext
        dispatchSendError(msgId, exception, context)
    }

    private fun dispatchSendError(msgId: String, exception: Exception?, context: Context?) {
        val services: List<SMTFirebaseMessagingService>? = getMessagingServices()
        services?.let {
            if (it.isNotEmpty()) {
                for (service in it) {
                    service.onSendError(context, msgId, exception)
                }
            }
        }
    }

    private fun dispatchMessageReceived(remoteMessage: RemoteMessage, context: Context?) {
        val services: List<SMTFirebaseMessagingService>? = getMessagingServices()
        services?.let {
            if (it.isNotEmpty()) {
                for (service in it) {
                    service.onMessageReceived(context, remoteMessage)
                }
            }
        }
    }

    private fun dispatchNewToken(token: String, context: Context?) {
        val services: List<SMTFirebaseMessagingService>? = getMessagingServices()
        services?.let {
            if (it.isNotEmpty()) {
                for (service in it) {
                    service.onNewToken(context, token)
                }
            }
        }

    }

    /**
     * Builds the list of app-defined SMTFirebaseMessagingService instances to forward callbacks
     * to; the returned list is created non-null and may be empty.
     */
    private fun getMessagingServices(): List<SMTFirebaseMessagingService>? {
        var messagingServices: MutableList<SMTFirebaseMessagingService>? = mutableListOf()

        val context = this.applicationContext

        val packageManager = context.packageManager
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        // Flags 0 requests no extra resolve options, so every service declaring this action in any
        // installed package is returned and filtered below.
        val list = packageManager.queryIntentServices(intent, 0)
        for (resolveInfo in list) {
            // Only services in this app's own package are kept, matched case-sensitively, and this
            // class is excluded by name so it never creates and calls itself.
            if (resolveInfo.serviceInfo?.packageName.equals(
                    context.packageName,
                    ignoreCase = false
                ) && "com.pritanor.android.notification.SMTFbMessagingService" != resolveInfo.serviceInfo.name
            ) {
                // Creation uses the public no-argument constructor; a class that cannot be loaded
                // or created throws, and here only onMessageReceived's try catches that.
                val serviceInstance = Class.forName(resolveInfo.serviceInfo.name).newInstance()
                // Services that do not extend SMTFirebaseMessagingService are skipped silently.
                if (serviceInstance is SMTFirebaseMessagingService) {
                    messagingServices?.add(serviceInstance)
                }

            }
        }
        return messagingServices
    }
}
