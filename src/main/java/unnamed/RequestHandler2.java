package unnamed;

/**
 * Factory that builds a JsonAdapter for the type given by a TypeRef.
 */
public interface RequestHandler2 {
    /**
     * 为给定类型创建对应的适配器
     * @param options 选项
     * @param typeToken 类型标记
     */
    <T> JsonAdapter<T> create(com.google.gson.Gson options, com.google.gson.reflect.TypeToken<T> typeToken);
}
