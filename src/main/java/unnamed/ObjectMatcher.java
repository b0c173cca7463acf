package unnamed;

import com.alibaba.fastjson.serializer.SerializeFilter;

/**
 * Serialize filter that decides from the object, string and value it receives.
 */
public interface ObjectMatcher extends SerializeFilter {
    boolean matches(Object obj, String str, Object value);
}
