/*
 * Receives the outcome of a cloud export that withAudioSource started for a fileId and turns it
 * into a playable source. Both outcomes go through DingerFilePlugin.tryResolveAudio, which on a
 * hit hands the source, after any encryption secret step, to onResolved; only when that finds
 * nothing is an error replied. The fields carry the values withAudioSource read from the request,
 * so resolution sees the same deviceId, fid and params.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerFilePlugin.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFilePlugin.kt\ncom/obtaren/qwnote/saas/jsapi/DingerFilePlugin$withAudioSource$2\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,1584:1\n1#2:1585\n*E\n")
public final class AudioSourceCallback implements Callback5<String> {
    public final CloudFileService service;
    public final ResultCallback9 responder;
    public final String deviceId;
    public final long fid;
    public final DingerFilePlugin plugin;
    public final String fileId;
    public final JSONObject params;
    /**
     * The action run once a source is ready, such as AudioPlayCallback or AudioSeekCallback.
     */
    public final Function1<PlaybackSource, Unit> onResolved;

    public AudioSourceCallback(CloudFileService service, ResultCallback9 responder, String deviceId, long fid, DingerFilePlugin plugin,
            String fileId, JSONObject params, Function1<? super PlaybackSource, Unit> onResolved) {
        this.service = service;
        this.responder = responder;
        this.deviceId = deviceId;
        this.fid = fid;
        this.plugin = plugin;
        this.fileId = fileId;
        this.params = params;
        this.onResolved = (Function1<PlaybackSource, Unit>) onResolved;
    }

    @Override
    public void onSuccess(@NotNull String t) {
        // t is the exported file's path; when tryResolveAudio cannot make a non-blank local path
        // and web URL from it, error 1202 is replied.
        if (!DingerFilePlugin.tryResolveAudio(deviceId, fid, plugin, fileId, params, onResolved, responder, t, service)) {
            responder.onErrorCode(1202, "Downloaded audio is missing");
        }
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        // A failed export still tries resolution with an empty downloaded path; if
        // resolveDeviceFilePath finds a file from the deviceId and fid, the source is handed on
        // and no error is replied.
        if (DingerFilePlugin.tryResolveAudio(deviceId, fid, plugin, fileId, params, onResolved, responder, "", service)) {
            return;
        }
        Integer parsedCode = StringsKt.toIntOrNull(code);
        int errorCode;
        if (parsedCode != null) {
            // Code 1202 is kept; any other code, or one StringsKt.toIntOrNull cannot read, becomes
            // 1204. Example: "500" replies 1204.
            if (parsedCode.intValue() != 1202) {
                parsedCode = null;
            }
            if (parsedCode != null) {
                errorCode = parsedCode;
            } else {
                errorCode = 1204;
            }
        } else {
            errorCode = 1204;
        }
        responder.onErrorCode(errorCode, msg);
    }
}
