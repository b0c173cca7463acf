/*
 * Turns one setEditState bridge payload into an EditStateListener call. registerEditStateHandler
 * creates it once per payload that passes the taskUuid check, and notifyEditListeners invokes it
 * for each listener of that task.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class EditStateNotifier extends Lambda implements Function1 {
	public final JSONObject data;
	
	public EditStateNotifier(JSONObject data) {
		super(1);
		this.data = data;
	}

	public final void notifyListener(@NotNull FlashDetailChannel.EditStateListener listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		// optBoolean gives false and optString gives an empty string for missing keys, so a
		// partial payload still reaches the listener.
		boolean editState = this.data.optBoolean(FlashDetailChannel.PARAMS_EDIT_STATE);
		String tabId = this.data.optString(FlashDetailChannel.PARAMS_TAB_ID);
		Intrinsics.checkNotNullExpressionValue(tabId, "data.optString(PARAMS_TAB_ID)");
		listener.onEditStateChanged(editState, tabId);
	}

	@Override
	public Object invoke(Object listener) {
		this.notifyListener((FlashDetailChannel.EditStateListener)listener);
		return Unit.INSTANCE;
	}
}
