package unnamed;

import android.content.Context;

/**
 * A Mozi client component for the remote streams (MoziClient adds it beside the publisher); it
 * only joins the client's life.
 */
public class RemoteStreamComponent extends BaseComponent {
    public Context context;
    public CallSession client;

    public RemoteStreamComponent() {
    }

    public RemoteStreamComponent(Context context, CallSession client) {
        this.context = context;
        this.client = client;
    }

}
