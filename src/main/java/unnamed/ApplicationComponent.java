package unnamed;

/**
 * DDApplication's component: injected into the application by init, then told when the
 * application is created (onCreateCompat). AppComponent is another class (an app-level listener
 * with a name and a process scope).
 */
public interface ApplicationComponent {
    void inject(DDApplication application);

    void onApplicationCreate();
}
