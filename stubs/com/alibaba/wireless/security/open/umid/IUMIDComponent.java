// Stand-in for the Alibaba SecurityGuard SDK (not served by any registry): the device-token (umid)
// component. See SecurityGuardManager.getUMIDComp for what the stand-in answers.
package com.alibaba.wireless.security.open.umid;

public interface IUMIDComponent {
    /** Starts the component for an environment; 200 when it is ready. */
    int initUMIDSync(int env);

    /** The device's token for an environment. */
    String getSecurityToken(int env);
}
