package unnamed;

public final class LogDelegate implements SettingsHelper.ValueChangeListener {
    public LogDelegate() {
    }

    @Override
    public final void onValueChanged(String key, String value) {
        Logger.d(key, value);
    }

    public LogDelegate(int i) {
    }
}
