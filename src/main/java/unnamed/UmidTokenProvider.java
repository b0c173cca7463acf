/*
 * Returns the device token from the security component and caches it in a static field. Calls are
 * synchronized, so concurrent callers wait for a single fetch. A non-empty cached token is
 * returned at once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取设备的umidToken
 */
public class UmidTokenProvider {

    public static String cachedToken = "";

    /**
     * 获取设备的umidToken
     */
    public synchronized static String getToken(Context context) {
        if(!TextUtils.isEmpty(cachedToken)) {
            return cachedToken;
        }
        try {
            String token = null;
            long begin = System.currentTimeMillis();
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
            IUMIDComponent umidComp = securityGuardManager.getUMIDComp();
            // A status other than 200 does not stop the fetch. The token is still requested.
            int initRet = umidComp.initUMIDSync(0);
            if(initRet != 200) {
                Map<String, String> errorMap = new HashMap<String, String>();
                errorMap.put("errorCode", "" + initRet);
            }
            long costTime = System.currentTimeMillis() - begin;
            // The time spent on initialization is recorded, whatever its result.
            ReportUtil.recordCost("", costTime);
            token = umidComp.getSecurityToken(0);
            // An empty token is returned without being cached, so the next call fetches again.
            if(TextUtils.isEmpty(token)) {
                return token;
            }
            // A 24-character token is also returned uncached.
            if(token.length() == 24) {
                return token;
            }
            cachedToken = token;
            return token;
        } catch (Throwable e) {
            // Any throwable is recorded, and the caller gets an empty string.
            ReportUtil.recordError("", e);

        }
        return "";
    }
}
