// Stands in for com.payu.india.Extras.PayUChecksum (PayU SDK, not served by the registry): the
// SHA-512 hash, in hex, of key|txnid|amount|productinfo|firstname|email|udf1..udf5|||||salt.
package com.payu.india.Extras;

import com.payu.india.Model.PostData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PayUChecksum {
    public String key, txnid, amount, productinfo, firstname, email, salt;
    public String udf1, udf2, udf3, udf4, udf5;

    public PostData getHash() {
        String[] fields = {key, txnid, amount, productinfo, firstname, email,
                udf1, udf2, udf3, udf4, udf5, "", "", "", "", "", salt};
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) joined.append('|');
            joined.append(fields[i] == null ? "" : fields[i]);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512")
                    .digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return new PostData(0, hex.toString());
        } catch (NoSuchAlgorithmException e) {
            return new PostData(1, e.getMessage());
        }
    }
}
