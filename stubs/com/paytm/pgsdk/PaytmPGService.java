// Stands in for com.paytm.pgsdk.PaytmPGService (Paytm SDK, not served by the registry): a gateway
// that takes no payment. Every transaction is reported cancelled.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

public class PaytmPGService {
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader,
                                        boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = new Bundle();
        response.putString("STATUS", "TXN_FAILURE");
        if (order != null) response.putString("ORDER_ID", order.getRequestParamMap().get("ORDER_ID"));
        callback.onTransactionCancel("Payment not taken", response);
    }
}
