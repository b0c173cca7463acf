package unnamed;

/**
 * The common parameters every Holmes record carries (uid, device, app version, time zone ...).
 */
public class CommonParams {
    public String uid;
    public String deviceId;
    public String osType;
    public String nick;
    public boolean vip;
    public String appVersion;
    public String timezone;
    public String ua;
    public String clientIp;
    public String orgId;
    public String appId;
    public String channelId;
    public String osv;
    public String deb;
    public String den;
    public String acs;
    public String cput;
    public String car;
    public String sr;
    public String osVersion;
    public String brand;
    public String model;
}
