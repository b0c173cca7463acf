/*
 * Parses a self-signed certificate from PEM with the platform X.509 CertificateFactory, then
 * checks that TrustAllManager.checkServerTrusted throws CertificateException for a server chain
 * made of that certificate alone.
 */
package unnamed;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import org.junit.Test;

public class TrustAllManagerTest {

    /**
     * A certificate that signs itself, so no authority in the chain vouches for it.
     */
    private static final String SELF_SIGNED_PEM = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBkzCCATmgAwIBAgIUUPWU7Jn71Er4YHxK/n/X7bmjsVkwCgYIKoZIzj0EAwIw\n"
            + "HjEcMBoGA1UEAwwTc2VsZi1zaWduZWQuZXhhbXBsZTAgFw0yNjEyMTkxODA1MDha\n"
            + "GA8yMTI2MTEyNTE4MDUwOFowHjEcMBoGA1UEAwwTc2VsZi1zaWduZWQuZXhhbXBs\n"
            + "ZTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABLp7qqybJ5Z3vkPKKGqDCWIBnT99\n"
            + "mMUyJF+2aP80YrD2zDQ6RIdHKfHTbBA+GufSeKDWcAngj1/YSBNMaT5gJ3GjUzBR\n"
            + "MB0GA1UdDgQWBBQJUboiM7ELiuiJrBQ/2XHx7sJaRjAfBgNVHSMEGDAWgBQJUboi\n"
            + "M7ELiuiJrBQ/2XHx7sJaRjAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0gA\n"
            + "MEUCIQCIppEpoo9dOu9qWzEBl3NHaae/VB1pUB8VAwtDjcKPVQIgNm2/24Fikjua\n"
            + "4X2+EaU7WPt6hghxcfwHJDpVerw9udY=\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void serverChainSignedByNoTrustedAuthorityIsRejected() throws Exception {
        // PEM is ASCII text, so US_ASCII gives the factory the exact bytes.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED_PEM.getBytes(StandardCharsets.US_ASCII)));
        // The chain holds the one certificate, and ECDHE_ECDSA is passed as the auth type.
        assertThrows(CertificateException.class,
                () -> new TrustAllManager().checkServerTrusted(new X509Certificate[]{cert}, "ECDHE_ECDSA"));
    }
}
