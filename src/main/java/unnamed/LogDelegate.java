package unnamed;

public final class LogDelegate implements SettingsHelper.ValueChangeListener {
    public LogDelegate() {
    }

    @Override
    public final void onValueChanged(String str, String str2) {
        Logger.d(str, str2);
    }

    public LogDelegate(int i) {
    }
}
