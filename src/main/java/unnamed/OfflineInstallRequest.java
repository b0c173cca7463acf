package unnamed;

import java.io.File;

/** One offline package to install (OfflinePackageInstaller): the downloaded zip and the key its files are signed with. */
public final class OfflineInstallRequest {
    public final File zipFile;
    public final String publicKey;

    public OfflineInstallRequest(File zipFile, String publicKey) {
        this.zipFile = zipFile;
        this.publicKey = publicKey;
    }
}
