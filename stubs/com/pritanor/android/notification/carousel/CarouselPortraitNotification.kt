// Stand-in for the SDK's portrait carousel notification
// (com.pritanor.android.notification.carousel, not in the tree): two items side by side per page.
package com.pritanor.android.notification.carousel

import android.content.Context
import java.lang.ref.WeakReference

class CarouselPortraitNotification(contextRef: WeakReference<Context>) : CarouselNotification(contextRef) {

    override val itemsPerPage = 2
}
