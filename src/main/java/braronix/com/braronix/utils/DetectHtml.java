package braronix.com.braronix.utils;

import java.util.regex.Pattern;

public class DetectHtml {

    // An opening, closing or self-closing tag, or an entity such as &amp; or &#39;.
    private static final Pattern HTML = Pattern.compile("</?[a-zA-Z][^>]*>|&(#\\d+|[a-zA-Z]+);");

    public static boolean isHtml(String text) {
        return text != null && HTML.matcher(text).find();
    }
}
