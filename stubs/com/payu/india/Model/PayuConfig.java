// Stands in for com.payu.india.Model.PayuConfig (PayU SDK, not served by the registry): the
// environment and the post data handed to the payment screen.
package com.payu.india.Model;

import java.io.Serializable;

public class PayuConfig implements Serializable {
    public int environment;
    public String data;
}
