// Stand-in for the SDK's action button model (com.pritanor.android.notification.models, not in
// the tree): one button of a push or inbox message.
package com.pritanor.android.notification.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SMTActionButtonData(
    var actionName: String? = null,
    var actionDeeplink: String? = null
) : Parcelable
