/*
 * Mutable holder for one request and what is needed to run it: client, context, response and error
 * handlers, an interceptor, and a per-runner extras object. It only stores and returns these
 * values; nothing here executes the request.
 */
package unnamed;

import android.content.Context;

public class RequestRunner<Request extends BaseInfo, Result extends BaseItem> {

    /**
     * Created eagerly, so getExtras never returns null, unlike the handler and interceptor fields,
     * which stay null until set.
     */
    public RequestExtras extras = new RequestExtras();
    public Context context;
    public RequestClient client;
    public Request request;
    public UploadCallback2<Request, Result> responseHandler;
    public RequestErrorHandler errorHandler;
    public ActionCallback4 interceptor;

    public RequestRunner(RequestClient client, Request request) {
        // This form leaves context null.
        this(client, request, null);
    }

    public RequestRunner(RequestClient client, Request request, Context context) {
        // Goes through the setters, so subclass overrides of setClient or setRequest also run
        // during construction.
        setClient(client);
        setRequest(request);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public RequestExtras getExtras() {
        return extras;
    }

    public RequestClient getClient() {
        return client;
    }

    public UploadCallback2<Request, Result> getResponseHandler() {
        return responseHandler;
    }

    public RequestErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public Request getRequest() {
        return request;
    }

    public ActionCallback4 getInterceptor() {
        return interceptor;
    }

    public void setClient(RequestClient client) {
        this.client = client;
    }

    public void setResponseHandler(UploadCallback2<Request, Result> responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void setErrorHandler(RequestErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setInterceptor(ActionCallback4 interceptor) {
        this.interceptor = interceptor;
    }

}
