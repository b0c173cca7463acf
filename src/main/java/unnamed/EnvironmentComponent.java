package unnamed;

import android.app.Application;

/**
 * The app-wide environment component: the application it runs in, and the one created last.
 * (BasePlaybackSession named it BaseComponent, which is also the Mozi client's component base;
 * this one took its own name.)
 */
public abstract class EnvironmentComponent {
    private static volatile EnvironmentComponent instance;

    public Application application;

    protected EnvironmentComponent() {
        instance = this;
    }

    public static EnvironmentComponent getInstance() {
        return instance;
    }
}
