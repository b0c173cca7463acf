package unnamed;

/** Work the conference engine runs once, when it is first loaded (part rtc). */
public interface LazyTask {
    void load();
}
