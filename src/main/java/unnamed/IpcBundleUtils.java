/*
 * Sends lists of IPC bundles through a caller-supplied sender, and converts requests and responses
 * into bundles. Each conversion first goes through MessageWrapper. On any exception it logs the
 * cause and falls back to the matching BundleMessages method. The probes isWrapperBundle and
 * isCallStackBundle set the bundle's class loader before reading the bundle, then log their answer
 * as 1 or 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.selrovel.protocol.ipc.MessageWrapper;

import java.util.List;

public class IpcBundleUtils {

    public interface BundleSender {
        void send(String data, Bundle bundle, boolean syncSend) throws RemoteException;
    }

    // Several plain bundles are sent synchronously; a single or wrapped bundle is not.
    public static void sendBundles(String key, List<Bundle> bundles, BundleSender iSender) throws RemoteException {
        // A null list is ignored without logging, while an empty list is logged as an error.
        // Neither sends anything.
        if (bundles != null) {
            int total = bundles.size();
            if (total <= 0) {
                LwpLogger.logError("Send no bundle data ");
                return;
            }
            // Only the first bundle is probed, and the sync choice it yields applies to every
            // bundle. Three plain bundles are sent with syncSend true, and three whose first is a
            // wrapper are sent with false.
            boolean isWrapperBundle = IpcBundleUtils.isWrapperBundle(bundles.get(0));
            for (Bundle bundle : bundles) {
                if (bundle != null) {
                    // total counts null entries too. A list holding one plain bundle and one null
                    // still sends that bundle with syncSend true.
                    boolean syncSend = total > 1 && !isWrapperBundle;
                    // With a null sender, every bundle is skipped silently and nothing is logged.
                    if (iSender != null) {
                        LwpLogger.logInfoFormat("Send bundle data %s, sync %b", key, syncSend);
                        iSender.send(key, bundle, syncSend);
                    }
                }
            }
        }
    }

    public static boolean isCallStackBundle(Bundle bundle) {
        if (bundle != null) {
            // The class loader must be set before the bundle is read, so that classes known to
            // MessageWrapper's loader can be unparcelled.
            bundle.setClassLoader(MessageWrapper.class.getClassLoader());
            boolean isCallMessage = IpcMessages.isCallMessage(bundle);
            LwpLogger.logInfoFormat("[IPC-msg] bundle is call stack %s", isCallMessage ? "1" : "0");
            return isCallMessage;
        }
        return false;
    }

    public static boolean isWrapperBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(MessageWrapper.class.getClassLoader());
            boolean isWrapper = MessageWrapper.d(bundle);
            LwpLogger.logInfoFormat("[IPC-msg] bundle is wrapper %s", isWrapper ? "1" : "0");
            return isWrapper;
        }
        return false;
    }

    public static Bundle requestToBundle(ApiRequest apiRequest) {
        try {
            return MessageWrapper.h(apiRequest);
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[IPC-msg] request to bundle exp", e);
            return BundleMessages.requestToBundle(apiRequest);
        }
    }

    public static Bundle responseToBundle(ZipRequest zipRequest) {
        try {
            return MessageWrapper.h(zipRequest);
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[IPC-msg] response to bundle exp", e);
            return BundleMessages.responseToBundle(zipRequest);
        }
    }

    public static List<Bundle> requestToBundles(ApiRequest apiRequest) {
        try {
            return MessageWrapper.j(apiRequest);
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[IPC-msg] request to bundles exp", e);
            return BundleMessages.requestToBundles(apiRequest);
        }
    }

    public static List<Bundle> responseToBundles(ZipRequest zipRequest) {
        try {
            return MessageWrapper.j(zipRequest);
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[IPC-msg] response to bundles exp", e);
            return BundleMessages.responseToBundles(zipRequest);
        }
    }
}
