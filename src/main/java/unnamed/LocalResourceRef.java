package unnamed;

import com.obtaren.qwnote.webview.LiteWebView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.jetbrains.annotations.NotNull;

/**
 * Function wrapper that calls registerLocalResource on the bound LiteWebView, used by
 * fileToH5Json.
 */
public final class LocalResourceRef extends FunctionReferenceImpl implements Function1 {
    public LocalResourceRef(Object webView) {
        super(1, webView, LiteWebView.class, "registerLocalResource",
                "registerLocalResource(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    @Override
    @NotNull
    public final String invoke(@NotNull String p0) {
        return ((LiteWebView) receiver).registerLocalResource(p0);
    }
}
