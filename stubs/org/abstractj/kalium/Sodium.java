/*
 * Stand-in for kalium's JNI binding to libsodium (org.abstractj.kalium.Sodium, native library
 * "kaliumjni", not served): a crypto engine, not rebuilt. sodium_init answers -1 (not
 * initialised), so LwsChannel reports the library as not loaded.
 */
package org.abstractj.kalium;

public final class Sodium {
    private Sodium() {
    }

    public static int sodium_init() {
        return -1;
    }
}
