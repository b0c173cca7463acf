package unnamed;

/** Work the conference engine runs once, when it is first loaded. */
public interface LazyTask {
    void load();
}
