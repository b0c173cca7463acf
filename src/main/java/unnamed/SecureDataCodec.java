/*
 * Encrypts and decrypts strings. It first uses a CryptoDelegate from WkManager.getEventSink when
 * one exists, and otherwise a security SDK component reached with the application Context from
 * AccountSession. The static methods use the SDK's static encryption component and log under the
 * "auth" name; the dynamic methods use the dynamic component and log under the caller's
 * functionName. Each SDK attempt records a result code and elapsed milliseconds with AuthMonitor:
 * 1000 after the component returns, -1 with no manager, and -2 with no component.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.staticdataencrypt.IStaticDataEncryptComponent;

public class SecureDataCodec {

    /**
     * Passed as the first argument to both static SDK calls, alongside AUTH_CIPHER_NAME.
     */
    private static final int DYNAMIC_ENCRYPTION = 16;
    private static final String AUTH_CIPHER_NAME = "YOUR_APP_KEY";

    public static String staticDecrypt(String ins) {
        // Null or empty input comes back unchanged, with no delegate call and no AuthMonitor
        // record.
        if (TextUtils.isEmpty(ins)) {
            return ins;
        }
        CryptoDelegate delegate = WkManager.getEventSink();
        // A delegate takes over completely: there is no SDK call and no AuthMonitor record.
        if (delegate != null) {
            return delegate.decrypt(ins);
        }
        // The elapsedRealtime call gives a monotonic start point for the duration recorded below.
        long currentTimeMillis = SystemClock.elapsedRealtime();
        String value = null;
        // This -3 survives only when an exception is thrown, because every code assignment below
        // comes after the call it reports on.
        int errCode = -3;
        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(AccountSession.AppInfoHolder.getInstance().getContext());
            if (securityGuardManager != null) {
                IStaticDataEncryptComponent staticComponent = securityGuardManager.getStaticDataEncryptComp();
                if (staticComponent != null) {
                    value = staticComponent.staticSafeDecrypt(
                            DYNAMIC_ENCRYPTION, AUTH_CIPHER_NAME, ins);
                    errCode = 1000;
                } else {
                    errCode = -2;
                }
            } else {
                errCode = -1;
            }
        } catch (Throwable e) {
            // do nothing
        }
        // Recorded on every SDK path, including after a swallowed exception, in which case the
        // returned value is null.
        AuthMonitor.getInstance().record(
                "auth",
                "static_decrypt",
                errCode,
                SystemClock.elapsedRealtime() - currentTimeMillis);
        return value;
    }

    /**
     * Unlike staticDecrypt, a SecException is recorded with its own error code and then rethrown;
     * other exceptions propagate with no record.
     */
    public static String dynamicDecrypt(String functionName, String ins) throws SecException {
        if (TextUtils.isEmpty(ins)) {
            return ins;
        }
        CryptoDelegate delegate = WkManager.getEventSink();
        if (delegate != null) {
            return delegate.decrypt(ins);
        }
        long currentTimeMillis = SystemClock.elapsedRealtime();
        String value = null;
        // Needs no initial value because every path that reaches a record assigns it first.
        int errCode;
        try {
            com.alibaba.wireless.security.open.SecurityGuardManager securityGuardManager =
                    com.alibaba.wireless.security.open.SecurityGuardManager.getInstance(AccountSession.AppInfoHolder.getInstance().getContext());
            if (securityGuardManager != null) {
                IDynamicDataEncryptComponent dynamicDataEncryptComponent =
                        securityGuardManager.getDynamicDataEncryptComp();
                if (dynamicDataEncryptComponent != null) {
                    value = dynamicDataEncryptComponent.dynamicDecryptDDp(ins);
                    errCode = 1000;
                } else {
                    errCode = -2;
                }
            } else {
                errCode = -1;
            }
        } catch (SecException e) {
            errCode = e.getErrorCode();
            // The record is written here because the rethrow skips the record after the try.
            AuthMonitor.getInstance().record(
                    functionName,
                    "dynamic_decrypt",
                    errCode,
                    SystemClock.elapsedRealtime() - currentTimeMillis);
            throw e;
        }
        AuthMonitor.getInstance().record(
                functionName,
                "dynamic_decrypt",
                errCode,
                SystemClock.elapsedRealtime() - currentTimeMillis);
        return value;
    }

    /**
     * Follows the same flow as staticDecrypt, using staticSafeEncrypt and the "static_encrypt"
     * record; any exception is swallowed and null is returned.
     */
    public static String staticEncrypt(String ins) {
        if (TextUtils.isEmpty(ins)) {
            return ins;
        }
        CryptoDelegate delegate = WkManager.getEventSink();
        if (delegate != null) {
            return delegate.encrypt(ins);
        }
        long currentTimeMillis = SystemClock.elapsedRealtime();
        String value = null;
        int errCode = -3;
        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(AccountSession.AppInfoHolder.getInstance().getContext());
            if (securityGuardManager != null) {
                IStaticDataEncryptComponent staticComponent = securityGuardManager.getStaticDataEncryptComp();
                if (staticComponent != null) {
                    value = staticComponent.staticSafeEncrypt(
                            DYNAMIC_ENCRYPTION, AUTH_CIPHER_NAME, ins);
                    errCode = 1000;
                } else {
                    errCode = -2;
                }
            } else {
                errCode = -1;
            }
        } catch (Throwable e) {
            // do nothing
        }
        AuthMonitor.getInstance().record(
                "auth",
                "static_encrypt",
                errCode,
                SystemClock.elapsedRealtime() - currentTimeMillis);
        return value;
    }

    /**
     * A SecException is recorded with its error code and not rethrown; other exceptions propagate
     * with no record.
     */
    public static String dynamicEncrypt(String functionName, String ins) {
        if (TextUtils.isEmpty(ins)) {
            return ins;
        }
        CryptoDelegate delegate = WkManager.getEventSink();
        if (delegate != null) {
            return delegate.encrypt(ins);
        }
        // Starts as an empty string rather than null, so a SecException or a missing manager or
        // component returns an empty string.
        String value = "";
        long currentTimeMillis = SystemClock.elapsedRealtime();
        int errCode;
        try {
            com.alibaba.wireless.security.open.SecurityGuardManager securityGuardManager
                    = com.alibaba.wireless.security.open.SecurityGuardManager
                    .getInstance(AccountSession.AppInfoHolder.getInstance().getContext());
            if (securityGuardManager != null) {
                IDynamicDataEncryptComponent dynamicDataEncryptComponent
                        = securityGuardManager.getDynamicDataEncryptComp();
                if (dynamicDataEncryptComponent != null) {
                    value = dynamicDataEncryptComponent.dynamicEncryptDDp(ins);
                    errCode = 1000;
                } else {
                    errCode = -2;
                }
            } else {
                errCode = -1;
            }
        } catch (SecException e) {
            errCode = e.getErrorCode();
        }
        AuthMonitor.getInstance().record(
                functionName,
                "dynamic_encrypt",
                errCode,
                SystemClock.elapsedRealtime() - currentTimeMillis);
        return value;
    }
}
