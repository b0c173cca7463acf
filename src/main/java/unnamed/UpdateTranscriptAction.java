/*
 * A one-argument function object that writes a fixed transcript into a view. AudioMemoController
 * hands it to the floating view manager's updateView.
 */
package unnamed;

import android.view.View;

import com.obtaren.qwnote.saas.audiomemo.AudioMemoFloatingView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UpdateTranscriptAction extends LambdaBase implements Function1 {
    public final String transcript;

    public UpdateTranscriptAction(String transcript) {
        super(1);
        this.transcript = transcript;
    }

    public final void applyTranscript(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Views of any other type are left unchanged.
        if (view instanceof AudioMemoFloatingView) {
            ((AudioMemoFloatingView) view).setTranscript(this.transcript);
        }
    }

    @Override
    public Object invoke(Object view) {
        applyTranscript((View) view);

        return Unit.INSTANCE;
    }
}
