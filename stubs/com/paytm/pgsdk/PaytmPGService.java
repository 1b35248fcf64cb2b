// Stands in for com.paytm.pgsdk.PaytmPGService (Paytm SDK, not served by the registry): a gateway
// that takes no payment. Every transaction is reported cancelled.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

public class PaytmPGService {

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object certificate) {
    }

    public void startPaymentTransaction(Context context, boolean hideHeader,
                                        boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        callback.onTransactionCancel("Payment not taken", new Bundle());
    }
}
