/*
 * Keeps one shared protocol client and sends requests through it. getInstance lazily creates the
 * single ApsClient, init builds the client for a version string, and execute and requestRaw pass
 * work to that client. init must run before execute or requestRaw, because both call methods on
 * client, and a null client throws NullPointerException.
 */
package unnamed;

import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.FormatType;

import java.util.HashMap;

public class ApsClient {
    public static final String TAG = "ApsProtocolClientUtil";

    public static volatile ApsClient instance;
    public static Object lock = new Object();

    public com.autonavi.aps.protocol.aps.a.b client;
    public String apiVersion = "";

    /**
     * Double-checked locking: the first null check skips the lock once the instance exists, and
     * the second check inside the lock stops two racing threads from each creating one. Because
     * instance is volatile, other threads see it only when it is fully built.
     */
    public static ApsClient getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new ApsClient();
                }
            }
        }
        return instance;
    }

    /**
     * A new client is built only when none exists yet or the version string differs from the last
     * one used, so calling init twice with the same version keeps the existing client.
     */
    public void init(String version) {
        if (null == client || !apiVersion.equals(version)) {
            com.autonavi.aps.protocol.aps.authority.a authority = new  com.autonavi.aps.protocol.aps.authority.a();
            HashMap<Version, String> hashMap = new HashMap<>();
            // The version is parsed once and used as the only key of the map handed to the
            // authority object.
            hashMap.put(Version.fromString(version), "YOUR_APS_PROTOCOL_KEY");
            authority.a(hashMap);
            client = com.autonavi.aps.protocol.aps.a.a.a(authority);
            apiVersion = version;
        }
    }

    public com.autonavi.aps.protocol.aps.request.model.message.a execute(com.autonavi.aps.protocol.aps.request.model.a.a request) {
        return client.a(request);
    }

    /**
     * Wraps raw bytes in a request input tagged with the version from the last init and the PB
     * format name, then returns the e() part of the client's reply.
     */
    public com.autonavi.aps.protocol.aps.response.model.a.a requestRaw(byte[] bArr) {
        com.autonavi.aps.protocol.aps.response.model.b.a input = new  com.autonavi.aps.protocol.aps.response.model.b.a();
        input.a(Version.fromString(apiVersion));
        input.b().a(FormatType.PB.toString());
        input.a(bArr);
        return client.a(input).e();
    }
}
