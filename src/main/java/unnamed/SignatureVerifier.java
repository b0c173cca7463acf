/*
 * Checks a signature against the Base64 encoding of HmacMd5Util.sign applied to the target. It
 * also holds a plain set of fields, initialised to status -1, empty text, no data and zero size
 * and timestamp.
 */
package unnamed;

import android.text.TextUtils;

import com.ta.utdid2.android.utils.Base64;

public class SignatureVerifier {
    public byte[] data;
    public long size;
    public int status;
    public String text;
    public long timestamp;

    public SignatureVerifier() {
        this.status = -1;
        this.timestamp = 0L;
        this.text = "";
        this.data = null;
        this.size = 0L;
    }

    /**
     * Returns true only when both strings are non-empty and the signature exactly equals the
     * encoded sign result. Empty input or any exception during signing gives false.
     */
    public static boolean verifySignature(String target, String signature) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(target) && !TextUtils.isEmpty(signature)) {
                ReportUtil.logVerification("", "result", target, "signature", signature);
                if (signature.equals(Base64.encodeToString(HmacMd5Util.sign(target).getBytes(), 2))) {
                    ReportUtil.log("", "signature is ok");
                    result = true;
                } else {
                    ReportUtil.log("", "signature is error");
                }
            }
        } catch (Exception ex) {
            ReportUtil.log("", ex);
        }

        return result;
    }
}
