/*
 * Declares a layout-inflation hook: a Factory2 to install, a filter over ViewState, and callbacks
 * for views as they are created and inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class LayoutInflaterHook {
    public static LayoutInflaterHook current() {
        // Returns null when HookRegistry has no provider, so callers must check for null.
        return HookRegistry.provider == null ? null : HookRegistry.provider.getLayoutInflaterHook();
    }

    public abstract LayoutInflater.Factory2 getFactory();

    public abstract boolean accept(ViewState viewState);

    public abstract void onViewCreated(Context context, View view, String viewPath);

    public abstract void onViewInflated(View view);
}
