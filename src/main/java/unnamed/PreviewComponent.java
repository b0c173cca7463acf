package unnamed;

import android.content.Context;

/**
 * A Mozi client component for the local preview; it only joins the client's life.
 */
public class PreviewComponent extends BaseComponent {
    public Context context;
    public CallSession client;

    public PreviewComponent() {
    }

    public PreviewComponent(Context context, CallSession client) {
        this.context = context;
        this.client = client;
    }

}
