// Stands in for org.apache.http.message.BasicNameValuePair (legacy Apache HTTP, not in android-all):
// a name and its value.
package org.apache.http.message;

public class BasicNameValuePair {

    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
