/*
 * Mirrors the loading flag onto the generate button and the fragment's open panel, if any: it
 * disables and dims the button while loading, and invoke unboxes the value for the Function1
 * observer path.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadingStateHandler extends Lambda implements Function1 {
    public final View generateButton;
    public final MinutesNotGeneratedFragment fragment;

    public LoadingStateHandler(View view, MinutesNotGeneratedFragment fragment) {
        super(1);
        this.generateButton = view;
        this.fragment = fragment;
    }

    public final void applyLoadingState(Boolean loading) {
        // Precondition: loading must be non-null, because both the negation and booleanValue unbox
        // it.
        this.generateButton.setEnabled(!loading);
        this.generateButton.setAlpha(loading.booleanValue() ? 0.38f : 1.0f);

        // The panel field is null when no dialog is open, and then only the button changes.
        MinutesGenerateDialog dialog = MinutesNotGeneratedFragment.getPanel(this.fragment);
        if (dialog != null) {
            dialog.setBusy(loading);
        }
    }

    @Override
    public Object invoke(Object o) {
        applyLoadingState((Boolean) o);
        return Unit.INSTANCE;
    }
}
