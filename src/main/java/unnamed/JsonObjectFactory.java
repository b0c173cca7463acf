/*
 * Guava Supplier whose get returns a new empty Gson JsonObject; the int constructor does nothing.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.gson.JsonObject;

public final class JsonObjectFactory implements Supplier {
    public JsonObjectFactory() {
    }

    @Override  
    public final Object get() {  
        return new JsonObject();  
    }  

    public JsonObjectFactory(int i) {
    }
}
