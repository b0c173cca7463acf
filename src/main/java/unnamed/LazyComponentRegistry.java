package unnamed;

/** A component manager that creates registered components only at their stage or first lookup (LazyComponentManager). */
public interface LazyComponentRegistry {
    void registerLazyComponent(Class<? extends BaseComponent> key, LazyComponentManager.InitStage stage);
}
