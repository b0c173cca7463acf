package unnamed;

/** Told when the account service logs in or out. */
public interface AccountListener {
    void onLoginStateChanged(boolean loggedIn, AccountLoginResult result);
}
