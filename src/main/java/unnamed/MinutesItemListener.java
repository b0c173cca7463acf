package unnamed;

/** Told the uuid of a task whose detail changed somewhere in the app. */
public interface MinutesItemListener {
    void onUpdated(String uuid);
}
