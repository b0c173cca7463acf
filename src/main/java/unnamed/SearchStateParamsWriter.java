/*
 * Adds tabId, keyword and panelHeight to the searchStateChange payload built by publishToChannels,
 * which puts taskUuid first and then calls invoke once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class SearchStateParamsWriter extends Lambda implements Function1 {
	public final String tabId;
	public final String keyword;
	public final int panelHeight;
	
	public SearchStateParamsWriter(String tabId, String keyword, int panelHeight) {
		super(1);
		this.tabId = tabId;
		this.keyword = keyword;
		this.panelHeight = panelHeight;
	}

	public final void writePanelParams(@NotNull JSONObject payload) {
		try {
			Intrinsics.checkNotNullParameter(payload, "$this$publishSearchEvent");
			payload.put("tabId", this.tabId);
			payload.put("keyword", this.keyword);
			// panelHeight is written as given, with no unit conversion or range check.
			payload.put("panelHeight", this.panelHeight);
		} catch (Throwable thrown) {
			// A JSONException from put propagates unchanged to publishToChannels.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public Object invoke(Object payload) {
		this.writePanelParams((JSONObject)payload);
		return Unit.INSTANCE;
	}

	// 不声明受检异常地重新抛出
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
