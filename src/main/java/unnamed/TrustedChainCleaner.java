/*
 * Builds the path from a peer's leaf certificate to a root from the index, keeping only
 * certificates that sign the one before. Each step asks the index for an issuer of the last
 * certificate; otherwise it searches the remaining presented certificates with signedBy. A
 * self-signed root ends the walk. A missing signer before any root, or more than nine steps,
 * throws SSLPeerUnverifiedException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class TrustedChainCleaner extends okhttp3.internal.tls.CertificateChainCleaner {
    public static final int MAX_CHAIN_LENGTH = 9;
    public final okhttp3.internal.tls.TrustRootIndex rootFinder;

    public TrustedChainCleaner(okhttp3.internal.tls.TrustRootIndex rootFinder) {
        this.rootFinder = rootFinder;
    }

    @Override
    public List<Certificate> clean(List<? extends Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        ArrayDeque<Certificate> deque = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        // Takes the first certificate as the leaf; an empty chain throws NoSuchElementException
        // here.
        result.add(deque.removeFirst());
        boolean foundRoot = false;

        chainLoop:
        for (int i = 0; i < MAX_CHAIN_LENGTH; i++) {
            // Unlinked certificates are dropped. For [leaf, inter, other], where inter signs leaf
            // and a self-signed indexed root signs inter, step one appends inter and step two
            // appends the root and returns [leaf, inter, root].
            X509Certificate nextSigner = (X509Certificate) result.get(result.size() - 1);
            X509Certificate matchingRoot = rootFinder.findByIssuerAndSignature(nextSigner);

            if (matchingRoot != null) {
                // A leaf that is itself in the index is not added twice, so a self-signed indexed
                // leaf returns a one-element list.
                if (result.size() > 1 || !nextSigner.equals(matchingRoot)) {
                    result.add(matchingRoot);
                }

                if (signedBy(matchingRoot, matchingRoot)) {
                    return result;
                }

                foundRoot = true;
            } else {
                Iterator<Certificate> iterator = deque.iterator();
                while (iterator.hasNext()) {
                    X509Certificate candidate = (X509Certificate) iterator.next();
                    if (signedBy(nextSigner, candidate)) {
                        iterator.remove();
                        result.add(candidate);
                        continue chainLoop;
                    }
                }

                // Once any root has been added, running out of signers returns the path so far
                // instead of failing.
                if (!foundRoot) {
                    throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + nextSigner);
                }
                return result;
            }
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    public final boolean signedBy(X509Certificate toVerify, X509Certificate ca) {
        // The name check skips the costlier signature verification; any GeneralSecurityException
        // counts as not signed.
        if (!toVerify.getIssuerDN().equals(ca.getSubjectDN())) {
            return false;
        }

        try {
            toVerify.verify(ca.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof TrustedChainCleaner &&
                ((TrustedChainCleaner) o).rootFinder.equals(rootFinder));
    }

    @Override
    public int hashCode() {
        return rootFinder.hashCode();
    }
}
