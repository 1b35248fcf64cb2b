// Stand-in for the SDK's notification type list (com.pritanor.android.notification, not in the
// tree). getType() is the "type" string of a payload and of the intents the SDK builds.
package com.pritanor.android.notification

enum class NotificationType(private val type: String) {
    SIMPLE("simple"),
    BIG_IMAGE("big_image"),
    CAROUSEL_PORTRAIT("carousel_portrait"),
    CAROUSEL_LANDSCAPE("carousel_landscape"),
    AUDIO("audio"),
    GIF("gif");

    fun getType(): String {
        return type
    }
}
