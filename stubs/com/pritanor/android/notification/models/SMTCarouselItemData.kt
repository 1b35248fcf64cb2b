// Stand-in for the SDK's carousel item model (com.pritanor.android.notification.models, not in
// the tree): one image of a carousel message, with its text, link and downloaded file.
package com.pritanor.android.notification.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SMTCarouselItemData(
    var imgTitle: String? = null,
    var imgMsg: String? = null,
    var mDeepLinkPath: String? = null,
    var mMediaUrl: String? = null,
    var mMediaLocalPath: String? = null
) : Parcelable
