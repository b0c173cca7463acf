package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.client.DeviceTaskIService;

import org.jetbrains.annotations.NotNull;

/**
 * The audio memo's transcription engine by default (DingerAudioMemoServiceImpl's
 * default argument): the NUI engine over the recorder's audio stream, with its credentials from
 * the device task service (requestTingwuRealtimeAsr) for the signed-in account.
 */
public final class DefaultAsrEngineFactory implements AsrEngineFactory {
    @NotNull
    @Override
    public RequestTask2 create(@NotNull DingerSession session) {
        return new NuiAudioMemoAsrEngine(AppContextHolder.context, session, new AudioMemoAsrCredentialRequester(
                ServiceLookup.fetchService(LiteRpc.Companion, DeviceTaskIService.class), null, 2, null));
    }
}
