package unnamed;

public final class IncognitoApplyCallback implements Callback5<rqc> {
    public final zj4<String, rqc> log;
    public final Boolean enabled;

    public IncognitoApplyCallback(
            zj4<? super String, rqc> function1,
            Boolean bool) {
        // The cast narrows the wildcard type. This class only ever passes Strings to log.
        this.log = (zj4<String, rqc>) function1;
        this.enabled = bool;
    }

    @Override
    public void onSuccess(@NonNull2 rqc unit) {
        bn5.p(unit, "t");
        // Both outcomes only log, each with the value that was sent.
        this.log.e("incognito mode applied enabled=" + this.enabled);
    }

    @Override
    public void onException(@NonNull2 String code, @NonNull2 String msg) {
        bn5.p(code, "code");
        bn5.p(msg, "msg");
        this.log.e("incognito mode apply failed enabled=" + this.enabled + " code=" + code + " msg=" + msg);
    }
}
