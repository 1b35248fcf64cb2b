/*
 * Tells registered observers that the review cart changed, passing no argument.
 */
package braronix.com.braronix.observables

import java.util.Observable

class ReviewCartChangeObserver : Observable() {
  private val TAG = javaClass.simpleName

  fun notifyChanges() {
    setChanged()
    notifyObservers()
  }
}
