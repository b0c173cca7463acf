/*
 * Stand-in for the older SecurityGuard SDK's dynamic encryption (not served; see
 * SecurityGuardManager): null when the text cannot be encrypted or decrypted.
 */
package com.taobao.wireless.security.sdk.dynamicdataencrypt;

public interface IDynamicDataEncryptComponent {
    String dynamicEncryptDDp(String data);

    String dynamicDecryptDDp(String data);
}
