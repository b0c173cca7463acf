// Plain stand-in for Microsoft sign-in (the Microsoft identity platform's authorization-code flow
// with PKCE), served by the backend stand-in under /common/oauth2/v2.0/: the authorize page signs
// in one test identity at once and redirects to the app's redirect URI with a code and the state;
// the token endpoint exchanges that code, once, for an unsigned ID token when the client id,
// redirect URI and PKCE verifier match the authorize request.
package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MicrosoftIdentityRoutes {
    public static final String PREFIX = "/common/oauth2/v2.0/";
    /** The test identity every authorization signs in as. */
    public static final String EMAIL = "microsoft.tester@example.com";

    /** Code to the authorize request's parameters. */
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();

    /** Answers a request under PREFIX. */
    void handle(OutputStream out, String method, String path, Map<String, String> params) throws IOException {
        String endpoint = path.substring(PREFIX.length());
        if ("authorize".equals(endpoint)) {
            String redirect = params.get("redirect_uri");
            if (redirect == null || !"code".equals(params.get("response_type")) || !"S256".equals(params.get("code_challenge_method"))) {
                write(out, 400, null, error("invalid_request", "redirect_uri, response_type=code and S256 are required"));
                return;
            }
            // Issues a code at once for the fixed test identity, with no sign-in or consent page,
            // unlike the Microsoft identity platform's authorize endpoint, which asks the user to
            // sign in.
            String code = UUID.randomUUID().toString();
            // A code stays valid until it is redeemed, with no expiry, unlike the platform's
            // short-lived authorization codes.
            codes.put(code, params);
            String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code)
                    + (params.get("state") == null ? "" : "&state=" + enc(params.get("state")));
            write(out, 302, location, new JSONObject());
        } else if ("token".equals(endpoint) && "POST".equals(method)) {
            Map<String, String> auth = params.get("code") == null ? null : codes.remove(params.get("code"));
            if (auth == null || !"authorization_code".equals(params.get("grant_type"))
                    || !String.valueOf(auth.get("client_id")).equals(params.get("client_id"))
                    || !String.valueOf(auth.get("redirect_uri")).equals(params.get("redirect_uri"))
                    || !String.valueOf(auth.get("code_challenge")).equals(challenge(params.get("code_verifier")))) {
                write(out, 400, null, error("invalid_grant", "the code, client, redirect URI or code verifier does not match"));
                return;
            }
            JSONObject claims = new JSONObject();
            claims.put("iss", "https://login.microsoftonline.com/standin/v2.0");
            claims.put("aud", auth.get("client_id"));
            claims.put("sub", "standin-" + EMAIL.hashCode());
            claims.put("email", EMAIL);
            claims.put("nonce", auth.get("nonce"));
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            // The ID token is unsigned (alg none and a fixed third segment), unlike the Microsoft
            // identity platform's ID tokens, which are signed with RS256.
            String idToken = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(claims.toJSONString().getBytes(StandardCharsets.UTF_8)) + ".standin";
            JSONObject token = new JSONObject();
            token.put("token_type", "Bearer");
            token.put("scope", auth.get("scope"));
            token.put("expires_in", 3600);
            token.put("id_token", idToken);
            write(out, 200, null, token);
        } else {
            write(out, 404, null, error("not_found", path));
        }
    }

    private static String challenge(String verifier) {
        if (verifier == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject error(String code, String description) {
        JSONObject json = new JSONObject();
        json.put("error", code);
        json.put("error_description", description);
        return json;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static void write(OutputStream out, int status, String location, JSONObject body) throws IOException {
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 302 ? " Found" : " Error") + "\r\n"
                + (location == null ? "" : "Location: " + location + "\r\n")
                + "Content-Type: application/json\r\nContent-Length: " + bytes.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }
}
