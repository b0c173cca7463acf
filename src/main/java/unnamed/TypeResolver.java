/*
 * fastjson parse hook that returns the Type to use for the value called name on target.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeResolver extends com.alibaba.fastjson.parser.deserializer.ParseProcess {
    Type resolveType(Object target, String name);
}
