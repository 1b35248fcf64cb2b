// Stands in for com.payu.india.PostParams.PaymentPostParams (PayU SDK, not served by the registry):
// turns the payment fields into the form body posted to the gateway, or names a missing field.
package com.payu.india.PostParams;

import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PostData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PaymentPostParams {
    private final PaymentParams params;
    private final String paymentType;

    public PaymentPostParams(PaymentParams params, String paymentType) {
        this.params = params;
        this.paymentType = paymentType;
    }

    /** pg falls back to the payment type given here when the fields name none. */
    public PostData getPaymentPostParams() {
        PaymentParams p = params;
        String[][] fields = {
                {"key", p.key}, {"txnid", p.txnId}, {"amount", p.amount}, {"hash", p.hash},
                {"productinfo", p.productInfo}, {"firstname", p.firstName}, {"lastname", p.lastName},
                {"email", p.email}, {"phone", p.phone}, {"address1", p.address1}, {"city", p.city},
                {"state", p.state}, {"country", p.country}, {"zipcode", p.zipCode},
                {"surl", p.surl}, {"furl", p.furl}, {"udf1", p.udf1}, {"udf2", p.udf2},
                {"udf3", p.udf3}, {"udf4", p.udf4}, {"udf5", p.udf5},
                {"pg", p.pg != null ? p.pg : paymentType}, {"bankcode", p.bankCode},
                {"drop_category", p.dropCategory}, {"note_category", p.noteCategory},
                {"vpa", p.vpa}, {"ccnum", p.cardNumber}, {"ccname", p.nameOnCard},
                {"ccexpmon", p.expiryMonth}, {"ccexpyr", p.expiryYear}, {"ccvv", p.cvv},
                {"one_click_checkout", String.valueOf(p.enableOneClickPayment)}};
        StringBuilder body = new StringBuilder();
        try {
            for (int i = 0; i < fields.length; i++) {
                String value = fields[i][1];
                if (value == null || value.isEmpty()) {
                    // Only key, txnid, amount and hash count as mandatory here, all with code 1;
                    // the PayU SDK checks more fields, such as surl, furl and email, and gives
                    // each missing field its own error code.
                    if (i < 4) return new PostData(1, "Mandatory param " + fields[i][0] + " is missing");
                    continue;
                }
                if (body.length() > 0) body.append('&');
                body.append(fields[i][0]).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            return new PostData(1, e.getMessage());
        }
        return new PostData(0, body.toString());
    }
}
