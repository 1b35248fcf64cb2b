// Stands in for com.google.firebase.auth.FirebaseUser (firebase-auth, not served by the registry):
// the type of a signed-in user; the stand-in FirebaseAuth never has one.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

abstract class FirebaseUser {

    abstract val isAnonymous: Boolean

    abstract fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult>
}
