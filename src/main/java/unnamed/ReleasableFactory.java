/*
 * Creates SmartConfRender instances from the shared ConferenceClient options and keeps a weak
 * reference to each one. releaseAll can then release every render that is still alive, without the
 * list keeping any of them from being collected.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class ReleasableFactory implements RenderFactory {

    public ConferenceClient options;
    public List<WeakReference<CallStateSource>> trackedRefs;
    public CallSession provider;

    public ReleasableFactory(ConferenceClient conferenceOptions, CallSession callProvider) {
        this.options = conferenceOptions;
        this.provider = callProvider;
        trackedRefs = new LinkedList<>();
    }

    @Override
    public RenderHandle createRender(Context context) {
        // The only difference from createRenderDetached is the true flag passed to the render.
        SmartConfRender render = new SmartConfRender(context, options, true);
        trackedRefs.add(new WeakReference<>(render));
        return render;
    }

    @Override
    public RenderHandle createRenderDetached(Context context) {
        SmartConfRender render = new SmartConfRender(context, options, false);
        trackedRefs.add(new WeakReference<>(render));
        return render;
    }

    @Override
    public CallStateSource createRenderer(Context context) {
        // Goes through createRenderDetached, so these renders are tracked too.
        return createRenderDetached(context);
    }

    public void releaseAll() {
        for (WeakReference<CallStateSource> ref : trackedRefs) {
            // Renders already collected come back null and are skipped. The list is cleared
            // afterwards, so a second releaseAll does nothing until new renders are created.
            CallStateSource renderer = ref == null ? null : ref.get();
            if (renderer != null) {
                renderer.release();
            }
        }
        trackedRefs.clear();
    }
}
