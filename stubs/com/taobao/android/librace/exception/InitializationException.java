/* Stand-in for the Race beauty engine's init failure (native SDK). */
package com.taobao.android.librace.exception;

public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
