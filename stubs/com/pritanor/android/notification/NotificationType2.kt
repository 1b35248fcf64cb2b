// Stand-in for the SDK's second notification type list (com.pritanor.android.notification, not in
// the tree), used by the inbox; each constant carries the same string as NotificationType.
package com.pritanor.android.notification

enum class NotificationType2(private val type: NotificationType) {
    SIMPLE(NotificationType.SIMPLE),
    BIG_IMAGE(NotificationType.BIG_IMAGE),
    CAROUSEL_PORTRAIT(NotificationType.CAROUSEL_PORTRAIT),
    CAROUSEL_LANDSCAPE(NotificationType.CAROUSEL_LANDSCAPE),
    AUDIO(NotificationType.AUDIO),
    GIF(NotificationType.GIF);

    fun value(): String {
        return type.getType()
    }

    fun getType(): String {
        return value()
    }
}
