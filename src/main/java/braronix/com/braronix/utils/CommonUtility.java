package braronix.com.braronix.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommonUtility {

    /**
     * URL-encodes a query name or value as UTF-8 (spaces become "+").
     */
    public static String encodeQuery(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
