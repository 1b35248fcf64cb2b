// Stands in for com.google.firebase.auth.GetTokenResult (firebase-auth, not served by the registry):
// the ID token a user's getIdToken task yields.
package com.google.firebase.auth

class GetTokenResult(val token: String?)
