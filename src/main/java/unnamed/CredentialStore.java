package unnamed;

/** Where the account service keeps the signed-in session across starts. */
public interface CredentialStore {
    StoredCredentials load();

    void saveCredentials(StoredCredentials credentials);

    void clear();
}
