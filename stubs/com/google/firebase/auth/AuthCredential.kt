// Stands in for com.google.firebase.auth.AuthCredential (firebase-auth, not served by the registry):
// the credential passed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth

class AuthCredential internal constructor()
