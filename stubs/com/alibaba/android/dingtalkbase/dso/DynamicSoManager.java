package com.alibaba.android.dingtalkbase.dso;

/**
 * Stand-in for the host SDK's dynamic native-library manager (VoiceRecognizeLanguageService
 * checks the language detector's "hbal_se" library through it). The SDK downloads such libraries
 * on demand, which is not rebuilt: a check loads the named library from the process's library path
 * and tells the callback that it loaded (e), or why it did not (a).
 */
public class DynamicSoManager {
    private static final DynamicSoManager INSTANCE = new DynamicSoManager();

    public static DynamicSoManager getInstance() {
        return INSTANCE;
    }

    public void checkDynamicSo(String name, OnDynamicSoLoadCallback callback) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError | SecurityException e) {
            if (callback != null) {
                callback.a("load_failed", e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.e(null);
        }
    }

    /** Told the outcome of a check: a(code, message) when the library is not there, e(result) once it loaded. */
    public interface OnDynamicSoLoadCallback<T> {
        void a(String code, String message);

        void e(T result);
    }
}
