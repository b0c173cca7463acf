package unnamed;

/** Sends one LWP request of an upload task and reports its answer (UploadManager3.sendRequest). */
public interface RequestSender {
    void send(ApiRequest request, ResultCallback6<ZipRequest> callback);
}
