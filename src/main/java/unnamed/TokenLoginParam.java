package unnamed;

/**
 * The token sign-in request a SessionHost sends (sendMessage): AuthManager.loginWithToken2 checks
 * domain, openId and secretToken.
 */
public class TokenLoginParam {
    public String domain;
    public long openId;
    public String secretToken;
    public String accessToken;
}
