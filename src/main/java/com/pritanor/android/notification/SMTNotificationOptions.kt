package com.pritanor.android.notification

import android.content.Context
import com.pritanor.android.utility.NotificationUtils

/**
 * Every icon field starts as the app icon id from NotificationUtils until a caller sets it.
 */
class SMTNotificationOptions(val context: Context) {

    /**
     * Resource id of the app's small icon
     */

    var smallIconId: Int = NotificationUtils.getAppIconId(context)

    /**
     * Resource id of the app's large icon
     */
    var largeIconId: Int = NotificationUtils.getAppIconId(context)

    var smallIconTransparentId = NotificationUtils.getAppIconId(context)
//To convert small icon to transparent icon we need an background color 
    var transparentIconBgColor = "#FFFFFF"

    var placeHolderIcon = NotificationUtils.getAppIconId(context)
}
