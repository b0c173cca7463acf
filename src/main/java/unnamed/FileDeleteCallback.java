/*
 * Per-file result handler for deleting cloud files from a device. Success needs no action. A
 * failure is only logged with the file's fid, code and message and is not forwarded anywhere, so
 * it reaches no caller.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public final class FileDeleteCallback implements Callback5<Unit> {
    public final DingerFileServiceImpl.FileOperationTarget target;
    
    public FileDeleteCallback(final DingerFileServiceImpl.FileOperationTarget target) {
        super();
        this.target = target;
    }
    
    @Override
    public void onSuccess(@NotNull
    final Unit t) {
    }
    
    @Override
    public void onException(@NotNull
    final String code, @NotNull
    final String msg) {
        final StringBuilder builder = new StringBuilder("[deleteCloudFilesFromDevice] failed fid=");
        builder.append(target.identity.fid).append(" code=").append(code);
        TextBuilderUtils.appendAndLog(builder.append(" msg="), msg, "DingerFileService");
    }
}
