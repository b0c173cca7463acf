/*
 * Per-file step that DingerFilePlugin.generateMinute hands to
 * FileSyncUtilsKt.generateMinutesForFiles. For each file it sends a GenerateMinutesRequest joining
 * that file's deviceId and fid with the values shared by the whole request: fileId, options,
 * accountType and accountId. invoke is the Function2 entry, casting its two arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class GenerateMinuteAction extends Lambda implements Function2 {
    public final CloudFileService service;
    /**
     * "" unless exactly one distinct file was requested.
     */
    public final String fileId;
    public final DingerGenerateMinutesOptions options;
    /**
     * -1 when the request had no accountType.
     */
    public final int accountType;
    public final String accountId;

    public GenerateMinuteAction(CloudFileService service, String fileId, DingerGenerateMinutesOptions options, int accountType,
            String accountId) {
        super(2);
        this.service = service;
        this.fileId = fileId;
        this.options = options;
        this.accountType = accountType;
        this.accountId = accountId;
    }

    public final void generate(@NotNull DingerFileIdentity file, @NotNull Callback5<GenerateMinutesResult> callback) {
        CloudFileService target = service;
        String deviceId = file.deviceId;
        long fid = file.fid;
        target.generateMinutes(new GenerateMinutesRequest(deviceId, fid, fileId, options, accountType, accountId), callback);
    }

    @Override
    public Object invoke(Object file, Object callback) {
        generate((DingerFileIdentity) file, (Callback5) callback);
        return Unit.INSTANCE;
    }
}
