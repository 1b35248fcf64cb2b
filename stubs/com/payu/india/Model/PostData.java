// Stands in for com.payu.india.Model.PostData (PayU SDK, not served by the registry): a result
// code (0 for done) and its text.
package com.payu.india.Model;

public class PostData {
    public final int code;
    public final String result;

    public PostData(int code, String result) {
        this.code = code;
        this.result = result;
    }
}
