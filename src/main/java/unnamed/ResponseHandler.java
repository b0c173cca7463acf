package unnamed;

import java.util.Map;

public abstract class ResponseHandler {

    public abstract void handleResponse(Map<String, String> responses);

}
