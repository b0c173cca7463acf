/*
 * Given by getFileInfo to fileToH5Json for a record the service already holds; each call maps one
 * String path through the web view bound at construction.
 */
package unnamed;

import com.obtaren.qwnote.webview.LiteWebView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.jetbrains.annotations.NotNull;

/**
 * Function wrapper that calls resolveLocalResource on the bound LiteWebView, used by
 * fileToH5Json.
 */
public final class LocalResourceRef extends FunctionReferenceImpl implements Function1 {
    public LocalResourceRef(Object webView) {
        super(1, webView, LiteWebView.class, "resolveLocalResource",
                "resolveLocalResource(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        return invoke((String) p0);
    }

    @NotNull
    public final String invoke(@NotNull String p0) {
        // receiver is that web view; the untyped invoke casts to String and delegates here.
        return ((LiteWebView) receiver).resolveLocalResource(p0);
    }
}
