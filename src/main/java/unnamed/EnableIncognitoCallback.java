/*
 * Logs the outcome of enabling incognito mode for a bind session; neither outcome is passed on to
 * any caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class EnableIncognitoCallback implements Callback5<Unit> {
    public final DingerSession session;

    public EnableIncognitoCallback(DingerSession dingerSession) {
        this.session = dingerSession;
    }

    @Override
    public void onSuccess(@NotNull Unit t) {
        Intrinsics.checkNotNullParameter(t, "t");
        StringBuilder builder = new StringBuilder("[bind] enable incognito success sn=");
        // The value written after sn= is the session's access token.
        TextBuilderUtils.appendAndLog(builder, this.session.getAccessToken(), "DingerImpl");
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        // A failure is logged at verbose level with its code and message and is not forwarded;
        // logging is this callback's only effect.
        DingerLogger.logVerbose("DingerImpl",
                CheckedLogBuilder.create(code, "code", msg, "msg", "[bind] enable incognito failed sn=").append(this.session.getAccessToken()).append(" code=")
                .append(code).append(" msg=").append(msg).toString());
    }
}
