/*
 * Static helpers for string checks, number parsing, rounding, random image names, Base64
 * conversion and MD5 request signatures. No method keeps state, since the class has no fields.
 * generateSignature is the one method that builds on another: it sorts and joins its values, then
 * passes the result to generateMD5Hash. The number parsers catch format errors and return zero, so
 * callers cannot tell bad input from a real zero.
 */
package braronix.com.braronix.network.deprecated.utils;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    //checking for empty string
    public static boolean isEmpty(String text) {
        LogUtils.info(text);

        if (text == null || text.isEmpty()) {
            return true;
        } else {
            // Null and zero-length input return true at once. The checks below also treat the word
            // null in any case, and whitespace-only text, as empty. So "  NULL " and "   " both
            // give true, while " a " gives false.
            if (text.trim().equalsIgnoreCase("null"))
                return true;
            else if (text.trim().equalsIgnoreCase(""))
                return true;
            return false;
        }
    }

    //checking for valid email
    public static boolean isEmailValid(String email) {
        Boolean matchuser;
        String emailmatcher_pattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+" +
                "(\\.[A-Za-z0-9-]+)*(\\." +
                "[A-Za-z]{2,})$";
        Pattern matcheruser = Pattern.compile(emailmatcher_pattern);
        // email must be non-null, since it is matched here and then searched with contains below.
        Matcher matcher = matcheruser.matcher(email);
        matchuser = matcher.matches();
        Log.d("Email--", "matcher---" + matchuser);

        if (email.contains(".@") == true) {
            matchuser = false;
        }
        return matchuser;
    }

    //converting first letter as capital
    public static String FirstLetterInUpperCase(String data) {
        String toout = "";
        // Only the first character changes: "hello" becomes "Hello" and "hELLO" becomes "HELLO".
        // An empty string gives "", and data must not be null because length() is called first.
        if (data.length() > 0) {
            char startLetter = data.charAt(0);
            String SecondLetter = data.substring(1, data.length());
            toout = Character.toUpperCase(startLetter) + SecondLetter;
        }
        return toout;
    }

    //left-pads single digits with a zero
    public static String pad(int c) {
        // Values below 10 get one leading zero, so 7 becomes "07", while 10 and 123 pass through
        // as "10" and "123".
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * parseInt accepts only an optional sign and digits, so null, blank, decimal or out-of-range
     * text all give 0. For example, "42" gives 42, while "4.2" and "3000000000" give 0.
     */
    public static int getIntValue(String value) {
        if (value == null) {
            return 0;
        }
        try {
            int val = Integer.parseInt(value);
            return val;
        } catch (NumberFormatException e) {
            return 0;
        }

    }

    /**
     * Like getIntValue, but returns a boxed Double and falls back to 0.0. Double.valueOf also
     * accepts surrounding spaces and exponents, so " 1e3 " gives 1000.0.
     */
    public static Double getDoubleValue(String value) {
        Double price = 0.0;
        if (value == null) {
            return price;
        }
        try {
            price = Double.valueOf(value);
            return price;
        } catch (NumberFormatException e) {
            return price;
        }

    }

    /**
     * Parses the text as a float, then intValue truncates toward zero, and the digits come back as
     * a string. So "12.9" gives "12", "-3.7" gives "-3", and text that is not a number gives "0".
     */
    public static String getIntValueFromFloat(String value) {

        try {
            String price = String.valueOf(Float.valueOf(value).intValue());

            return price;
        } catch (NumberFormatException e) {
            return "0";
        }

    }

    /**
     * The name takes the form uuid_a_millis.png. The random UUID keeps names distinct even for
     * calls made in the same millisecond.
     */
    public static String getRandomImageName() {
        StringBuffer imageNameBuffer = new StringBuffer();
        imageNameBuffer.append(UUID.randomUUID().toString());
        imageNameBuffer.append("_a_");
        imageNameBuffer.append(System.currentTimeMillis());
        imageNameBuffer.append(".png");
        return imageNameBuffer.toString();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes, read in the platform
     * default charset. Returns "" if the MD5 digest is unavailable.
     */
    public static String generateMD5Hash(String toHash) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(toHash.getBytes());
            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
                // "ffffffff". The loop then pads single digits, turning 0x0a into "0a", so each
                // byte gives exactly two characters.
                String hexString = Integer.toHexString(b & 0xFF);
                while (hexString.length() < 2) {
                    hexString = "0" + hexString;
                }
                builder.append(hexString);
            }
            System.out.println("========== signature : " + builder.toString());
            return builder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sorts the caller's list in place, ignoring case, so the same values in any order give the
     * same signature; the list stays reordered afterwards. The sorted values are joined with no
     * separator, the key is put in front, and the whole string is hashed: ["b", "A"] becomes key +
     * "Ab". The sort is stable, so values equal apart from case, such as "a" and "A", keep their
     * input order.
     */
    public static String generateSignature(ArrayList<String> values) {
        System.out.println("========== arraylist before sorting : " + values);
        String key = "YOUR_SIGNATURE_SALT";
        Collections.sort(values, String.CASE_INSENSITIVE_ORDER);
        System.out.println("========== arraylist after sorting : " + values);
        StringBuilder paramString = new StringBuilder("");
        for (String s : values) {
            paramString.append(s);
        }
        String salt = new StringBuilder(key).append(paramString).toString();
        String secureHash = generateMD5Hash(salt);
        return secureHash;
    }

    /**
     * Base64.DEFAULT wraps long output and ends it with a newline, so "hi" gives "aGk=\n". If
     * encoding throws, the original text is returned unchanged.
     */
    public static String getEncodedString(String stringToEncode) {
        String encodedString = stringToEncode;
        try {
            byte[] data = stringToEncode.getBytes("UTF-8");
            // Perform Base64 encoding
            encodedString = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encodedString;
    }

    /**
     * Reverses getEncodedString: it decodes the Base64, then reads the bytes as UTF-8. Input that
     * is not valid Base64 makes decode throw, and the input is then returned as is, so the caller
     * gets back the encoded text rather than an error.
     */
    public static String getDeCodeString(String stringToDeEncode) {
        String decodedString = stringToDeEncode;
        try {
            byte[] dataDec = Base64.decode(stringToDeEncode, Base64.DEFAULT);
            decodedString = new String(dataDec, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return decodedString;
    }

    /**
     * Rounds to a whole number using DecimalFormat's default half-even rule, with no grouping.
     * English symbols keep the digits and minus sign the same on every device locale. So 2.5 gives
     * "2", 3.5 gives "4" and 1234.6 gives "1235".
     */
    public static String getConvertedTextFromDecimalFormat(double valueToBeFormat) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat("#", otherSymbols);

        df.setMaximumFractionDigits(0);
        String result = df.format(valueToBeFormat);

        return result;
    }

    /**
     * True only when the whole string parses as an int. " 5", "5.0" and "2147483648" all give
     * false, and null gives false through the caught exceptions.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
        return true;
    }

    /**
     * Turns the flag into text: "1" for true and "0" for false.
     */
    public static String getStringValue(boolean isPackEligible) {
        return isPackEligible ? "1" : "0";
    }
}
