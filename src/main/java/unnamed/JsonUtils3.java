/*
 * Thin static wrappers over fastjson's JSON class: each method hands its text or value to one
 * fastjson call and returns that call's result unchanged, so parse errors and null handling are
 * fastjson's. Several names forward to the same call.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;

/**
 * The app's JSON helper, over fastjson.
 */
public final class JsonUtils3 {
    private JsonUtils3() {
    }

    /**
     * Gives whatever the text holds, whether an object, an array or a plain value, so callers must
     * check its type.
     */
    public static Object parse(String text) {
        return JSON.parse(text);
    }

    public static <T> T parse(String text, Type type) {
        return JSON.parseObject(text, type);
    }

    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }

    public static <T> T parseObject(String text, Class<T> type) {
        return JSON.parseObject(text, type);
    }

    public static <T> T parseObjectAs(String text, Class<T> type) {
        return JSON.parseObject(text, type);
    }

    public static <T> T fromJson(String text, Class<T> type) {
        return JSON.parseObject(text, type);
    }

    public static JSONObject parseJsonMap(String text) {
        return JSON.parseObject(text);
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }

    public static String toJsonString(Object value) {
        return JSON.toJSONString(value);
    }
}
