package unnamed;

import android.content.Context;
import android.view.View;

public final class InsetsListener2 implements hm8 {

    public final Context context;

    public InsetsListener2(Context context) {
        this.context = context;
    }

    @Override
    public final xdd a(View view, xdd insets) {
        InsetsUtils.apply(context, view, insets);
        return insets;
    }
}
