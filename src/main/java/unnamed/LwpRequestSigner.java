/*
 * Builds signed request headers and target URLs for requests sent through an HTTP or QUIC proxy
 * channel. buildHeaders gathers identifiers from the HeaderProvider and the LwpExtension session,
 * and digests the body with MD5. It then signs the joined fields with HMAC-SHA256 through
 * buildSignature and merges the request's own headers beneath the generated ones. buildHttpUrl and
 * buildQuicUrl pick a base address from the session's server host and append the request path.
 * Both collaborators are optional and are null-checked before use.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LwpRequestSigner {
    public static final int ERROR_CODE_700006 = 700006;
    public static final int ERROR_CODE_700007 = 700007;
    public static final int ERROR_CODE_700008 = 700008;
    public static final int ERROR_CODE_700009 = 700009;
    public static final String HMAC_ALGORITHM = "HmacSHA256";
    public static final String QUIC_PROXY_URL = "https://draft29.quic-proxy.dingtalk.com/http2lwp/v1";
    public static final String QUIC_PROXY_PRE_URL = "https://draft29.quic-proxy-pre.dingtalk.com/http2lwp/v1";
    public static final String HTTP_URL = "https://http2lwp.dingtalk.com/v1";
    public static final String HTTP_PRE_URL = "https://pre-http2lwp.dingtalk.com/v1";
    public static final int MAX_BODY_DIGEST_SIZE = 1048576;
    public static final int BODY_DIGEST_HALF_SIZE = 524288;
    /**
     * buildHeaders uses the literal 60 both for the expired header and inside the signature, which
     * equals this value.
     */
    public static final long EXPIRE_SECONDS = 60L;
    public static final String VALUE_TRUE = "true";
    public static final String KEY_UID = "uid";
    public static final String KEY_SIG = "sig";
    public static final String KEY_MID = "mid";
    public static final String KEY_EXPIRED = "expired";
    public static final String KEY_DT = "dt";
    public static final String KEY_APPKEY = "appkey";
    public static final String KEY_DID = "did";
    public static final String KEY_USER_AGENT = "User-Agent";
    public static final int CODE_SUCCESS = 0;
    public static final int ERROR_CODE_700000 = 700000;
    public static final int ERROR_CODE_700001 = 700001;
    public static final int ERROR_CODE_700002 = 700002;
    public static final int ERROR_CODE_700003 = 700003;
    public static final int ERROR_CODE_700004 = 700004;
    public static final int ERROR_CODE_700005 = 700005;
    /**
     * Source of app-key, did, ua and token; when null, those values stay null.
     */
    public HeaderProvider provider;
    /**
     * Supplies the fallback token, the signing key and the server URI; when null, the signing key
     * stays null, so hmacSha256 and the signature return null.
     */
    public LwpExtension session;

    /**
     * Each byte is masked with 255 to read it as unsigned and padded to two hex digits, e.g. -1
     * gives "ff" and 10 gives "0a"; an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        String str = "";
        for (int i = 0; i < bytes.length; i++) {
            String hexByte = Integer.toHexString(bytes[i] & 255);
            if (hexByte.length() == 1) {
                str = str + "0";
            }
            str = str + hexByte;
        }
        return str;
    }

    public final byte[] md5(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    // Bodies over 1 MiB are digested from their first and last 512 KiB only.
    public final String encodeBodyDigest(byte[] bytes) {
        String digest;
        // A null body yields a null digest, which buildSignature turns into an empty field.
        if (bytes == null) {
            digest = null;
        } else if (bytes.length > 1048576) {
            byte[] sample = new byte[1048576];
            // Example: a 1,500,000-byte body copies bytes 0 to 524287 to the front of the sample
            // and bytes 975712 to 1499999 to the back, skipping the middle.
            System.arraycopy(bytes, 0, sample, 0, 524288);
            System.arraycopy(bytes, bytes.length - 524288, sample, 524288, 524288);
            // Flag 2 is Base64.NO_WRAP, so the encoded digest has no line breaks.
            digest = Base64.encodeToString(md5(sample), 2);
        } else {
            digest = Base64.encodeToString(md5(bytes), 2);
        }
        return digest;
    }

    public final String hmacSha256(String data, String key) {
        // Null or empty data or key returns null without hashing, as does any exception during Mac
        // setup.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKeySpec);
            return Base64.encodeToString(mac.doFinal(data.getBytes()), 2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public LwpRequestSigner(HeaderProvider headerProvider, LwpExtension appContext) {
        this.provider = headerProvider;
        this.session = appContext;
    }

    public Map<String, String> buildHeaders(ApiRequest request) {
        String userAgent;
        String token;
        if (request == null) {
            return null;
        }
        boolean zip = false;
        // zip is set only when the request's zip parameter is exactly "true" and its ZIP_SUPPORTED
        // flag is set; otherwise no zip header is sent.
        if ("true".equals(request.getParam("zip")) && request.getBoolean(RequestKeys.ZIP_SUPPORTED, false)) {
            zip = true;
        }
        byte[] body = request.body;
        int length = body != null ? body.length : 0;
        String mid = AppConfigUtils.generateUuidHex();
        String uid = AppConfigUtils.getLocationUrl();
        // Only the part before the first '@' is used as uid, e.g. "12345@host" becomes "12345"; a
        // value without '@' is kept whole.
        int indexOf = uid.indexOf("@");
        if (indexOf >= 0) {
            uid = uid.substring(0, indexOf);
        }
        String appKey = null;
        String did = null;
        String signKey = null;
        if (this.provider != null) {
            HashMap<String, String> map = (HashMap<String, String>) this.provider.getHeaders();
            appKey = map.get("app-key");
            did = map.get("did");
            userAgent = map.get("ua");
            token = map.get("token");
        } else {
            userAgent = null;
            token = null;
        }
        if (this.session != null) {
            // A token from the provider wins; the session token is used only when the provider
            // gave none or an empty one.
            token = TextUtils.isEmpty(token) ? this.session.getToken() : token;
            signKey = this.session.getSignKey();
        }
        // The signature is computed before the header map is built, so request headers merged
        // below never enter it.
        String signature = buildSignature(appKey, mid, uid, token, signKey, did, 60L, body, length);
        HashMap headers = MapHelper.hashMapOf("uid", uid, "mid", mid);
        headers.put("expired", String.valueOf(60L));
        headers.put("dt", request.getParam("dt"));
        headers.put("did", did);
        headers.put("appkey", appKey);
        headers.put("sig", signature);
        headers.put("User-Agent", userAgent);
        if (zip) {
            headers.put("zip", "true");
        }
        Map<String, List<String>> header = request.headers;
        if (header != null && !header.isEmpty()) {
            // Request headers fill only keys the signer has not already set, so they cannot
            // override uid, sig and the rest; each contributes only its first value, and null or
            // empty lists are skipped.
            for (Map.Entry<String, List<String>> element : header.entrySet()) {
                String key = element.getKey();
                if (!TextUtils.isEmpty(key) && !headers.containsKey(key)) {
                    List<String> values = element.getValue();
                    if (values != null && !values.isEmpty()) {
                        headers.put(key, values.get(0));
                    }
                }
            }
        }
        return headers;
    }

    public String buildHttpUrl(ApiRequest request) {
        if (request == null) {
            return null;
        }
        URI uri;
        // The pre base is chosen only when the session's server URI has a non-empty host
        // containing "pre" as a plain substring; a missing session, URI or host falls back to the
        // text of HTTP_URL.
        String baseUrl = (this.session == null || this.session.getServerUri() == null || TextUtils.isEmpty((uri = this.session.getServerUri()).getHost()) || !uri.getHost().contains("pre")) ? "https://http2lwp.dingtalk.com/v1" : "https://pre-http2lwp.dingtalk.com/v1";
        return StringConcat.concat(baseUrl, (String) request.path);
    }

    public String buildQuicUrl(ApiRequest request) {
        if (request == null) {
            return null;
        }
        URI uri;
        // Same host test as buildHttpUrl, choosing between QUIC_PROXY_URL and QUIC_PROXY_PRE_URL.
        String baseUrl = (this.session == null || this.session.getServerUri() == null || TextUtils.isEmpty((uri = this.session.getServerUri()).getHost()) || !uri.getHost().contains("pre")) ? QUIC_PROXY_URL : QUIC_PROXY_PRE_URL;
        return StringConcat.concat(baseUrl, (String) request.path);
    }

    public final String buildSignature(String appKey, String mid, String uid, String token, String signKey, String did, long expireSeconds, byte[] body, int bodyLength) {
        String digest = encodeBodyDigest(body);
        String bodyDigest = TextUtils.isEmpty(digest) ? "" : digest;
        // Joins nine fields with '&' in a fixed order, e.g. appKey k, mid m, uid u, token t,
        // signKey s, did d, no body and length 0 give "k&m&u&60&t&s&d&&0"; signKey appears in the
        // text and is also the HMAC key.
        return hmacSha256(StringConcat.concat(appKey, "&", mid, "&", uid, "&", expireSeconds, "&", token, "&", signKey, "&", did, "&", bodyDigest, "&", bodyLength), signKey);
    }
}
