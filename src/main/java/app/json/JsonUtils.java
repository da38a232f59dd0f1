/*
 * Parses JSON into generic types through one shared Gson; the TypeToken keeps the type arguments.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }
}
