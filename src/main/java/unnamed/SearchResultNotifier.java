/*
 * Turns one setSearchResult payload into a SearchListener.onSearchResult call; one is created per
 * payload that passes the taskUuid filter and applied to every matching listener.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class SearchResultNotifier extends Lambda implements Function1 {
	public final JSONObject data;
	
	public SearchResultNotifier(JSONObject data) {
		super(1);
		this.data = data;
	}

	public final void notifyListener(@NotNull FlashDetailChannel.SearchListener listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		String tabId = this.data.optString(FlashDetailChannel.PARAMS_TAB_ID);
		Intrinsics.checkNotNullExpressionValue(tabId, "data.optString(PARAMS_TAB_ID)");
		// A missing keyword gives an empty string, and a missing searchResultsNum or index gives
		// 0, the same as a real zero.
		String keyword = this.data.optString(FlashDetailChannel.PARAMS_KEYWORD);
		Intrinsics.checkNotNullExpressionValue(keyword, "data.optString(PARAMS_KEYWORD)");
		listener.onSearchResult(tabId, keyword, this.data.optInt(FlashDetailChannel.PARAMS_SEARCH_RESULTS_NUM), this.data.optInt(FlashDetailChannel.PARAMS_INDEX));
	}

	@Override
	public Object invoke(Object listener) {
		this.notifyListener((FlashDetailChannel.SearchListener)listener);
		return Unit.INSTANCE;
	}
}
