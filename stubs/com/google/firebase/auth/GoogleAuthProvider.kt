// Stands in for com.google.firebase.auth.GoogleAuthProvider (firebase-auth, not served by the
// registry): wraps a Google sign-in result into a credential for FirebaseAuth.
package com.google.firebase.auth

object GoogleAuthProvider {

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential()
}
