// Stands in for com.payu.payuui.Activity.PaymentsActivity (PayU UI SDK, not served by the
// registry): a payment screen that takes no payment. It finishes at once as cancelled.
package com.payu.payuui.Activity;

import android.app.Activity;
import android.os.Bundle;

public class PaymentsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
