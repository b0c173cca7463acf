package unnamed;

public final class JsonObjectFactory implements Supplier2 {
    public JsonObjectFactory() {
    }

    /**
     * Every call returns a new JsonObject; none is shared.
     */
    @Override  
    public final Object get() {  
        return new JsonModels.JsonObject();  
    }  

    public JsonObjectFactory(int i) {
    }
}
