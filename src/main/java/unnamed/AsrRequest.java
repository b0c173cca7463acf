package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * What an audio memo's transcription is asked for with: the recorder's device id
 * and the account it is bound to (its type, -1 unknown; the id, "" for the signed-in account).
 * DingerAudioMemoServiceImpl makes it from the bound devices (the first commit's
 * SessionDeviceInfo); the ASR engines and their credential/task requesters read it.
 */
public final class AsrRequest {
    @NotNull
    public final String deviceId;
    public final int accountType;
    @NotNull
    public final String accountId;

    public AsrRequest(@NotNull String deviceId, int accountType, @NotNull String accountId) {
        this.deviceId = deviceId;
        this.accountType = accountType;
        this.accountId = accountId;
    }

    @Override
    public String toString() {
        return "AsrRequest(deviceId=" + deviceId + ", accountType=" + accountType + ", accountId=" + accountId + ")";
    }
}
