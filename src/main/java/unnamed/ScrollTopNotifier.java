/*
 * Turns one setScrollTop payload into a SearchListener.onScrollTop call; one is created per
 * accepted payload and applied by notifySearchListeners to each listener of the task.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ScrollTopNotifier extends Lambda implements Function1 {
	public final JSONObject data;
	
	public ScrollTopNotifier(JSONObject data) {
		super(1);
		this.data = data;
	}

	public final void notifyListener(@NotNull FlashDetailChannel.SearchListener listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		String tabId = this.data.optString(FlashDetailChannel.PARAMS_TAB_ID);
		Intrinsics.checkNotNullExpressionValue(tabId, "data.optString(PARAMS_TAB_ID)");
		// optInt gives 0 for a missing top, so listeners cannot tell an absent value from a scroll
		// position of 0.
		listener.onScrollTop(tabId, this.data.optInt(FlashDetailChannel.PARAMS_TOP));
	}


	@Override
	public Object invoke(Object listener) {
		this.notifyListener((FlashDetailChannel.SearchListener)listener);
		return Unit.INSTANCE;
	}
}
