/*
 * Immutable value based on Media3's Id3Frame that adds an optional host header and a url to the
 * frame id. equals and hashCode both cover the id, hostHeader and url, and equals treats two null
 * headers as equal. toString prints only the id and the url.
 */
package unnamed;

import java.util.Objects;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class ServiceEndpoint extends androidx.media3.extractor.metadata.id3.Id3Frame {
    @Nullable
    public final String hostHeader;
    public final String url;

    public ServiceEndpoint(String str, @Nullable String str2, String str3) {
        super(str);
        this.hostHeader = str2;
        this.url = str3;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ServiceEndpoint.class != obj.getClass()) {
            return false;
        }
        ServiceEndpoint serviceEndpoint = (ServiceEndpoint) obj;
        return this.id.equals(serviceEndpoint.id) && Objects.equals(this.hostHeader, serviceEndpoint.hostHeader) && Objects.equals(this.url, serviceEndpoint.url);
    }

    @Override
    public int hashCode() {
        // The two string fields are folded in with multiplier 31, and a null field adds 0.
        int hashCode = HashUtils.combine(this.id, 527, 31);
        String str = this.hostHeader;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.url;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return this.id + ": url=" + this.url;
    }
}
