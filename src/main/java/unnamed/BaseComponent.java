package unnamed;

import android.app.Application;

/** The app-wide environment component: the application it runs in, and the one created last. */
public abstract class BaseComponent {
    private static volatile BaseComponent instance;

    public Application application;

    protected BaseComponent() {
        instance = this;
    }

    public static BaseComponent getInstance() {
        return instance;
    }
}
