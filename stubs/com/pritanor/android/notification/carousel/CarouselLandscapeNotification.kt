// Stand-in for the SDK's landscape carousel notification
// (com.pritanor.android.notification.carousel, not in the tree): one item per page.
package com.pritanor.android.notification.carousel

import android.content.Context
import java.lang.ref.WeakReference

class CarouselLandscapeNotification(contextRef: WeakReference<Context>) : CarouselNotification(contextRef) {

    override val itemsPerPage = 1
}
