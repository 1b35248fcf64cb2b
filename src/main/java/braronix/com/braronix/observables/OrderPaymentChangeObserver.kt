/*
 * Tells observers that order payment changed; they read couponCode, which a null argument leaves
 * as it was.
 */
package braronix.com.braronix.observables

import java.util.Observable

class OrderPaymentChangeObserver : Observable() {
  private val TAG = javaClass.simpleName
  var couponCode: String? = null

  fun notifyChanges(couponCode: String?) {
    if(couponCode != null) {
      this.couponCode = couponCode
    }
    setChanged()
    notifyObservers()
  }
}
