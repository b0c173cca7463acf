package unnamed;

public interface RemoteApi {

    /**
     * No method returns a result. Each answer arrives through its callback, and every argument is
     * marked non-null.
     */
    void requestDetail(@NonNull2 String taskId,  @NonNull2 RequestCallback<MinutesQueryResult> callback);

    void requestPay(@NonNull2 OfflineRequest2 request,
                    @NonNull2 String tries,
                    @NonNull2 String minutesViewInstanceId,
                    @NonNull2 RequestCallback<OfflineUploadAuthorization> callback);

    void requestRefund(@NonNull2 String taskId,
                       @NonNull2 OfflineRequest2 request,
                       @NonNull2 String minuteViewInstanceId,
                       @NonNull2 RequestCallback<OfflineMinutesReceipt> callback);
}
