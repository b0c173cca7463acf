/*
 * Credential provider for the OSS client that returns the one token given at construction on every
 * call to getFederationToken, never fetching or replacing it.
 */
package unnamed;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.jetbrains.annotations.NotNull;

public final class StsCredentialProvider extends OSSFederationCredentialProvider {
    public final OSSFederationToken credentials;

    public StsCredentialProvider(OSSFederationToken credentials) {
        this.credentials = credentials;
    }

    @Override
    @NotNull
    public OSSFederationToken getFederationToken() {
        return this.credentials;
    }
}
