/*
 * Replies renameFile's outcome: success through ResponseUtil.finish without the renamed record,
 * failure with the service code as an int, or 2 when StringsKt.toIntOrNull cannot read it.
 */
package unnamed;

import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class RenameCallback implements Callback5<ManagedMinutesFile> {
    public final ResultCallback9 responder;

    public RenameCallback(ResultCallback9 responder) {
        this.responder = responder;
    }

    @Override
    public void onSuccess(@NotNull ManagedMinutesFile t) {
        ResponseUtil.finish(responder);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        ResultCallback9 target = responder;
        Integer parsedCode = StringsKt.toIntOrNull(code);
        target.onErrorCode(parsedCode != null ? parsedCode.intValue() : 2, msg);
    }
}
