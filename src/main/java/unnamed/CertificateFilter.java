/*
 * Declares one method that takes an X.509 certificate and returns one.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateFilter {
    X509Certificate filter(X509Certificate x509Certificate);
}
