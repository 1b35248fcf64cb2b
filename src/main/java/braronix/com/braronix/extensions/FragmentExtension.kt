/*
 * inTransaction opens a transaction, runs the caller's block on it, then commits it.
 */
package braronix.com.braronix.extensions

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
    beginTransaction().apply { func() }.commit()
}
