package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Whose encryption secret a recorder file needs: the recorder's device id and the account the file
 * belongs to (accountType, accountId). Key of the secret cache.
 */
public final class FileIdentity {
    @NotNull
    public final String deviceId;
    public final int accountType;
    @Nullable
    public final String accountId;

    public FileIdentity(@NotNull String deviceId, int accountType, @Nullable String accountId) {
        this.deviceId = deviceId;
        this.accountType = accountType;
        this.accountId = accountId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FileIdentity)) return false;
        FileIdentity that = (FileIdentity) other;
        return accountType == that.accountType && deviceId.equals(that.deviceId)
                && (accountId == null ? that.accountId == null : accountId.equals(that.accountId));
    }

    @Override
    public int hashCode() {
        return (deviceId.hashCode() * 31 + accountType) * 31 + (accountId == null ? 0 : accountId.hashCode());
    }
}
