/*
 * Adds the replaceWord fields to a payload that already holds taskUuid. dispatchReplaceWord
 * captures the values, and publishToChannels calls invoke once before emitting the same object to
 * every matching channel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ReplaceWordParamsWriter extends Lambda implements Function1 {
	public final String tabId;
	public final int index;
	public final String word;
	public final boolean replaceAll;
	
	public ReplaceWordParamsWriter(String tabId, int index, String word, boolean replaceAll) {
		super(1);
		this.tabId = tabId;
		this.index = index;
		this.word = word;
		this.replaceAll = replaceAll;
	}

	public final void writeReplaceParams(@NotNull JSONObject payload) {
		try {
			// A null payload fails here, before any field is written.
			Intrinsics.checkNotNullParameter(payload, "$this$publishSearchEvent");
			payload.put("tabId", this.tabId);
			payload.put("index", this.index);
			payload.put("word", this.word);
			payload.put("replaceAll", this.replaceAll);
		} catch (Throwable thrown) {
			// A JSONException from put escapes unchanged, and publishToChannels rethrows it in
			// turn.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public Object invoke(Object payload) {
		this.writeReplaceParams((JSONObject)payload);
		return Unit.INSTANCE;
	}

	// 不声明受检异常地重新抛出
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
