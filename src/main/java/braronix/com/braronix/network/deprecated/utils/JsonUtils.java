package braronix.com.braronix.network.deprecated.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson parsing for every reply model. Parse errors are not caught here: a JsonParseException
 * reaches the caller, which handles it.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
