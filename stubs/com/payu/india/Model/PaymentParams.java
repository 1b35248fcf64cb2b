// Stands in for com.payu.india.Model.PaymentParams (PayU SDK, not served by the registry): the
// fields of one payment request.
package com.payu.india.Model;

public class PaymentParams {
    public String key, txnId, amount, productInfo, firstName, lastName, email, phone;
    public String address1, city, state, country, zipCode, surl, furl, hash;
    public String udf1, udf2, udf3, udf4, udf5;
    public String pg, bankCode, dropCategory, noteCategory, vpa;
    public String cardNumber, nameOnCard, expiryMonth, expiryYear, cvv;
    public int enableOneClickPayment;
}
