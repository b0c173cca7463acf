package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 客户端配置信息
 **/
public class ClientConfig implements Serializable {
    public static final String TAG = "ClientConfig";
    public boolean a;
    public boolean b;

    /**
     * 解析客户端配置
     **/
    public static ClientConfig parse(JSONObject nodeObj) {
        // Returns null both for a null node and for any parse failure; failures are logged, not
        // thrown.
        if (nodeObj == null) {
            return null;
        }

        try {
            return nodeObj.toJavaObject(ClientConfig.class);
        } catch (Throwable e) {
            AppLogger.error(TAG, "parse client config failed " + e);
            return null;
        }
    }
}
