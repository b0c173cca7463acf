/*
 * Turns one notifyReplaceStatus payload into a SearchListener.onReplaceStatus call.
 * registerSearchHandlers creates it after the taskUuid check, and notifySearchListeners invokes it
 * for each matching listener.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ReplaceStatusNotifier extends Lambda implements Function1 {
	public final JSONObject data;

	public ReplaceStatusNotifier(JSONObject data) {
		super(1);
		this.data = data;
	}

	public final void notifyListener(@NotNull FlashDetailChannel.SearchListener listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		String tabId = this.data.optString(FlashDetailChannel.PARAMS_TAB_ID);
		Intrinsics.checkNotNullExpressionValue(tabId, "data.optString(PARAMS_TAB_ID)");
		// replaceAll and success both default to false when absent, so a payload without success
		// reads as a failed replace.
		boolean replaceAll = this.data.optBoolean(FlashDetailChannel.PARAMS_REPLACE_ALL);
		listener.onReplaceStatus(tabId, replaceAll, this.data.optBoolean(FlashDetailChannel.PARAMS_SUCCESS));
	}


	@Override
	public Object invoke(Object listener) {
		this.notifyListener((FlashDetailChannel.SearchListener)listener);
		return Unit.INSTANCE;
	}
}
