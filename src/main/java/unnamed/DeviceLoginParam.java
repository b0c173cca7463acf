package unnamed;

import java.util.Map;

/**
 * The device sign-in request a SessionHost uploads (uploadFile): the credentials
 * AuthManager.loginWithDevice stores before it registers (openId, tokens, expiry; channel,
 * extras and flag on the global build).
 */
public class DeviceLoginParam {
    public String domain;
    public long openId;
    public String accessToken;
    public String refreshToken;
    public long expireTime;
    public String channel;
    public Map<String, String> extras;
    public boolean flag;
}
