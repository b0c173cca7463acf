package unnamed;

import java.util.List;

/**
 * What CertificateSetBuilder.build() makes: a package name, the least stamped version number that
 * is accepted, and the test and production certificates in order. The last constructor argument
 * is the builder's access marker and is not kept.
 */
public final class PackageSpec {
    public final String packageName;
    public final long minimumStampedVersionNumber;
    public final List orderedTestCerts;
    public final List orderedProdCerts;

    public PackageSpec(String packageName, long minimumStampedVersionNumber, List orderedTestCerts, List orderedProdCerts, Object marker) {
        this.packageName = packageName;
        this.minimumStampedVersionNumber = minimumStampedVersionNumber;
        this.orderedTestCerts = orderedTestCerts;
        this.orderedProdCerts = orderedProdCerts;
    }
}
