/*
 * Each remote call returns nothing and delivers its typed result through a RequestCallback3: a
 * detail lookup by task id, a payment and a refund for an offline request.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface RemoteApi {

    void requestDetail(@NotNull String taskId,  @NotNull RequestCallback3<MinutesQueryResult> callback);

    void requestPay(@NotNull OfflineRequest2 request,
                    @NotNull String tries,
                    @NotNull String minutesViewInstanceId,
                    @NotNull RequestCallback3<OfflineUploadAuthorization> callback);

    void requestRefund(@NotNull String taskId,
                       @NotNull OfflineRequest2 request,
                       @NotNull String minuteViewInstanceId,
                       @NotNull RequestCallback3<OfflineMinutesReceipt> callback);
}
