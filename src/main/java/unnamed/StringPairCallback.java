package unnamed;

public interface StringPairCallback {
    void onEvent(@ye8 String key, @ye8 String value);
}
