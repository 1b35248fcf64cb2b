// Stands in for com.paytm.pgsdk.PaytmOrder (Paytm SDK, not served by the registry): one order; the
// stand-in gateway takes no payment, so it keeps none of its request parameters.
package com.paytm.pgsdk;

import java.util.Map;

public class PaytmOrder {

    public PaytmOrder(Map<String, String> requestParamMap) {
    }
}
