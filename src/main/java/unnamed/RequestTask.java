/*
 * Mutable holder that pairs an id with a remote stream, its subscribe options and the callback to
 * notify with a PublishResult; all fields are public, so the getters and setters are not the only
 * way to change them.
 */
package unnamed;

import owt.conference.SubscribeOptions;

import owt.base.ActionCallback;

public class RequestTask {
    public long id;
    public RemoteStreamInfo request;
    public SubscribeOptions config;
    public ActionCallback<PublishResult> callback;

    public RequestTask(long id, RemoteStreamInfo request, SubscribeOptions config, ActionCallback<PublishResult> callback) {
        this.id = id;
        this.request = request;
        this.config = config;
        this.callback = callback;
    }


    public ActionCallback<PublishResult> getCallback() {
        return callback;
    }

    public SubscribeOptions getConfig() {
        return config;
    }


    public RemoteStreamInfo getRequest() {
        return request;
    }

    public long getId() {
        return id;
    }

    public void setCallback(ActionCallback<PublishResult> callback) {
        this.callback = callback;
    }

    public void setConfig(SubscribeOptions config) {
        this.config = config;
    }

    public void setRequest(RemoteStreamInfo request) {
        this.request = request;
    }

    /**
     * Takes an int and widens it to the long field, so ids beyond the int range can be set only
     * through the constructor or the public field.
     */
    public void setId(int id) {
        this.id = id;
    }
}
