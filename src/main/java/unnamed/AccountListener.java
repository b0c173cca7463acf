package unnamed;

/** Told when the account service logs in or out (part network). */
public interface AccountListener {
    void onLoginStateChanged(boolean loggedIn, AccountLoginResult result);
}
