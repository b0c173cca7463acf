/*
 * Stand-in for the older SecurityGuard SDK's static encryption under a named key (not served;
 * see SecurityGuardManager): null when the text cannot be encrypted or decrypted.
 */
package com.taobao.wireless.security.sdk.staticdataencrypt;

public interface IStaticDataEncryptComponent {
    String staticSafeEncrypt(int mode, String keyName, String data);

    String staticSafeDecrypt(int mode, String keyName, String data);
}
