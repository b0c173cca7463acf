/*
 * Immutable media metadata entry that carries a control code and a URL, and renders both in
 * toString as Ait(controlCode=…,url=…).
 */
package unnamed;

import androidx.annotation.Keep;

@Keep
public final class AitInfo implements androidx.media3.common.Metadata.Entry {

    public final int controlCode;
    public final String url;

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    public AitInfo(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public String toString() {
        return "Ait(controlCode="
                + controlCode + ",url="
                + url + ")";
    }
}
