// Stands in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served by the registry):
// a sign-in service that signs nobody in. There is never a current user, and every sign-in fails.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    val currentUser: FirebaseUser? = null

    fun signInWithCredential(credential: AuthCredential): Task<Void> =
        Tasks.forException(UnsupportedOperationException("Sign-in with this account is not available"))

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}
