/*
 * Account listener that forwards each login state change and its result to
 * AppState.notifyLoginState.
 */
package unnamed;

public final class ForwardingListener2 implements AccountListener {
    public ForwardingListener2() {
    }

    @Override
    public final void onStateChanged(boolean login, AccountLoginResult accountLoginResult) {
        AppState.notifyLoginState(login, accountLoginResult);
    }
}
